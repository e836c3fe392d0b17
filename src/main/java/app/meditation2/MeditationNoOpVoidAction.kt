/*
 * Accepts a Void result and does nothing, for callbacks whose outcome needs no handling.
 */
package app.meditation2

object MeditationNoOpVoidAction : Function1<Void?, Unit> {
    override fun invoke(p1: Void?) {

    }
}
