/*
 * A shared singleton callback that ignores its Void? argument entirely.
 */
package app.meditation2

class NoOpVoidHandlerB : (Void?) -> Unit {

    companion object {
        val instance = NoOpVoidHandlerB()
    }

    override fun invoke(voidResult: Void?) = Unit
}
