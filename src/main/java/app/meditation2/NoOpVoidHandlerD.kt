/*
 * Holds one shared instance and discards whatever Void? value it receives.
 */
package app.meditation2

class NoOpVoidHandlerD : (Void?) -> Unit {

    companion object {
        val instance = NoOpVoidHandlerD()
    }

    override fun invoke(voidResult: Void?) = Unit
}
