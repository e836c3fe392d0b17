/*
 * Sets the shared isVisible state to false on each call, so readers of that state recompose.
 */
package gift.history.ui

import androidx.compose.runtime.MutableState

internal class ResetVisibilityAction(
    private val isVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        isVisible.value = false
    }
}
