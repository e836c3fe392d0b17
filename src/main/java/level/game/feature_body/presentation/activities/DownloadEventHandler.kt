/*
 * Adapts DownloadsViewModel into a plain function of DeleteListAction, aliased
 * DownloadScreenEvents, so the downloads screen can forward each action to onEvent.
 */
package level.game.feature_body.presentation.activities

import feature.state.DeleteListAction as DownloadScreenEvents
import level.game.feature_body.presentation.viewmodels.DownloadsViewModel

class DownloadEventHandler(private val viewModel: DownloadsViewModel) :
    (DownloadScreenEvents) -> Unit {
    override fun invoke(action: DownloadScreenEvents) {
        viewModel.onEvent(action)
    }
}
