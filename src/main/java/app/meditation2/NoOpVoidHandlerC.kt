/*
 * A single reusable instance that accepts a Void? result and returns Unit.
 */
package app.meditation2

class NoOpVoidHandlerC : (Void?) -> Unit {

    companion object {
        val instance = NoOpVoidHandlerC()
    }

    override fun invoke(voidResult: Void?) = Unit
}
