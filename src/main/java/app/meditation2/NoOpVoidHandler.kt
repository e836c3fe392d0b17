/*
 * Accepts a nullable Void result and does nothing, for callbacks that need no reaction.
 */
package app.meditation2

object NoOpVoidHandler : Function1<Void?, Unit> {
    override fun invoke(unused: Void?) {
    }
}
