/*
 * Maps the download progress events for one workout into viewModel.downloadStates, keyed by the
 * item's id.
 */
package app.workout.details

import android.content.Context
import download.DownloadState
import kotlinx.coroutines.flow.FlowCollector
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel
import level.game.model.ActivityResponseItem

class StartDownloadCollector(
    private val viewModel: WorkoutSeriesViewModel,
    private val item: ActivityResponseItem,
    private val context: Context,
) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        // Any other DownloadState value is ignored and leaves the map unchanged.
        when (value) {
            DownloadState.IsDownloading -> {
                // Overwrites any earlier state stored for the same id.
                viewModel.downloadStates[item.id] = DownloadState.IsDownloading
            }
            DownloadState.DownloadFinished -> {
                // A finished download is recorded only if updateDownloadStatus returns true;
                // otherwise the entry keeps its previous state, such as IsDownloading.
                val theResult = WorkoutSeriesViewModel.updateDownloadStatus(viewModel, item, context)
                if (theResult){
                    viewModel.downloadStates[item.id] = DownloadState.DownloadFinished
                }
            }
            DownloadState.NotDownloaded -> {
                viewModel.downloadStates[item.id] = DownloadState.NotDownloaded
            }
            else -> {}
        }
    }
}
