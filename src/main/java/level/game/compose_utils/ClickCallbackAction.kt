/*
 * Wraps a no-argument callback as a function object that forwards each call.
 */
package level.game.compose_utils

class ClickCallbackAction (
    private val onClick: () -> Unit
): () -> Unit {
    override fun invoke() {
        onClick()
    }

}
