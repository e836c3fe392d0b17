/*
 * Negates the held Boolean on each call, so repeated calls alternate its value.
 */
package app.activity.share

import androidx.compose.runtime.MutableState

private class ToggleState(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = !visibleState.value
    }
}
