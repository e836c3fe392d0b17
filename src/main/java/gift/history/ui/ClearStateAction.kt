/*
 * Sets the visibility flag to true and the message to null, both Compose state, so their readers
 * recompose.
 */
package gift.history.ui

import androidx.compose.runtime.MutableState

internal class ClearStateAction(
    private val visibleState: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = true
        messageState.value = null
    }
}
