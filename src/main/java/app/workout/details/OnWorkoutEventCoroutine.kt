/*
 * Handles workout-series actions, acting only on the download-dialog start click and ignoring all
 * others. For that click it launches a coroutine that reports the start, runs the view model's
 * download for the pending item, then reports completion or failure from the recorded download
 * state.
 */
package app.workout.details

import download.DownloadState
import feature.state.WorkoutSeriesAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel

internal fun onWorkoutEvent(viewModel: WorkoutSeriesViewModel, event: WorkoutSeriesAction) {
    when (event) {
        is WorkoutSeriesAction.StartDownloadDialogClick -> {
            // Precondition: an item must already be selected for download, or this throws before
            // anything is launched.
            val getFile = viewModel.uiState.value.itemToDownload!!
            val context = event.context
            val onDownloadStarted = event.onDownloadStarted
            val onDownloadFailed = event.onDownloadFailed
            val onDownloadCompleted = event.onDownloadCompleted
            viewModel.scope.launch {
                // The scope runs on IO; the callbacks (toasts) run on the main thread.
                withContext(Dispatchers.Main) { onDownloadStarted() }
                viewModel.start(
                    item = getFile,
                    context = context,
                )
                // Read only after start returns; any state other than DownloadFinished, including
                // no entry for this id, is reported as a failure.
                val finished = viewModel.downloadStates[getFile.id] == DownloadState.DownloadFinished
                withContext(Dispatchers.Main) { if (finished) onDownloadCompleted() else onDownloadFailed() }
            }
        }
        else -> {}
    }
}
