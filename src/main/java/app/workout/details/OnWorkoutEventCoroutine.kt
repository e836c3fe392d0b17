package app.workout.details

import feature.state.WorkoutSeriesAction
import kotlinx.coroutines.launch
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel

/**
 * Only StartDownloadDialogClick is handled. Every other action is ignored.
 */
internal fun onWorkoutEvent(viewModel: WorkoutSeriesViewModel, event: WorkoutSeriesAction) {
    when (event) {
        is WorkoutSeriesAction.StartDownloadDialogClick -> {
            // Throws if no item was chosen for download before the dialog click.
            val getFile = viewModel.uiState.value.itemToDownload!!
            val context = event.context
            val onDownloadStarted = event.onDownloadStarted
            val onDownloadFailed = event.onDownloadFailed
            val onDownloadCompleted = event.onDownloadCompleted
            // launch does not wait, so this returns before start finishes.
            viewModel.scope.launch {
                viewModel.start(
                    item = getFile,
                    context = context,
                )
            }
        }
        else -> {}
    }
}
