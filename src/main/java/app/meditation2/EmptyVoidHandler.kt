/*
 * Callback that accepts a nullable Void and does nothing with it.
 */
package app.meditation2

object EmptyVoidHandler : Function1<Void?, Unit> {
    override fun invoke(p1: Void?) { }
}
