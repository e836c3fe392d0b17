/*
 * A callable that hides the visibleState dialog, then sends DeleteTheItems with the stored
 * context, followed by ExitDeleteMode.
 */
package app.activity.share

import android.content.Context
import feature.state.DeleteListAction
import androidx.compose.runtime.MutableState

internal class DismissAndNavigate(
    private val onNavigate: (DeleteListAction) -> Unit,
    private val context: Context,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        onNavigate(DeleteListAction.DeleteTheItems(context))
        onNavigate(DeleteListAction.ExitDeleteMode)
    }
}
