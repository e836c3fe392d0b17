/*
 * Callback that sets the wrapped Boolean Compose state to false on every invocation.
 */
package app.activity.share

import androidx.compose.runtime.MutableState

class SetFalseAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
