/*
 * Callback that sets the wrapped Boolean Compose state to true on every invocation.
 */
package app.activity.share

import androidx.compose.runtime.MutableState

class SetTrueAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = true
    }
}
