/*
 * A callable that hides the visibleState flag and sends only ExitDeleteMode, so nothing is
 * deleted.
 */
package app.activity.share

import androidx.compose.runtime.MutableState
import feature.state.DeleteListAction

internal class DismissHandler(
    private val onDismiss: (DeleteListAction) -> Unit,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        onDismiss(DeleteListAction.ExitDeleteMode)
    }
}
