/*
 * Wraps a back callback as a function object that forwards each call.
 */
package affirmation.ui

class BackClickAction(private val onBack: () -> Unit): () -> Unit {
    override fun invoke() {
        onBack()
    }
}
