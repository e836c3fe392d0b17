/*
 * A callable that toggles delete mode: it sends ExitDeleteMode to onSelect if
 * state.isInDeleteState is true, otherwise EnterDeleteMode.
 */
package app.activity.share

import feature.state.DeleteListAction
import feature.state.DownloadsScreenState

class ToggleHandler(
    private val state: DownloadsScreenState,
    private val onSelect: (DeleteListAction) -> Unit
):()->Unit {

    override fun invoke() {
        if (state.isInDeleteState) onSelect(DeleteListAction.ExitDeleteMode)
        else onSelect(DeleteListAction.EnterDeleteMode)
    }

}
