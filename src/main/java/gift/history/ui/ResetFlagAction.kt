/*
 * Sets the stored boolean state to false, so anything reading it recomposes.
 */
package gift.history.ui

import androidx.compose.runtime.MutableState

internal class ResetFlagAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
