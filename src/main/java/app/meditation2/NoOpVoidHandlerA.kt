/*
 * A shared instance that takes a Void? result and does nothing with it.
 */
package app.meditation2

class NoOpVoidHandlerA : (Void?) -> Unit {

    companion object {
        val instance = NoOpVoidHandlerA()
    }

    override fun invoke(voidResult: Void?) = Unit
}
