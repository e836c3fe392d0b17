/*
 * Collects the download use case's flow for one item and maps each emitted state onto the details
 * state. Downloading sets the busy flag and clears any earlier cancel, finished marks the item
 * downloaded, and not-downloaded marks it cancelled. The callbacks run after their state update,
 * so anything they trigger already sees the new flags.
 */
package app.workout.details

import android.content.Context
import download.DownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel
import level.game.model.ActivityResponseItem

/**
 * Downloads one workout and mirrors its progress into the details state, then reports the outcome
 * through the caller's callbacks.
 */
class DownloadStartCoroutine(
    private val viewModel: WorkoutDetailsViewModel,
    private val item: ActivityResponseItem,
    private val context: Context,
    private val onDownloadCompleted: () -> Unit,
    private val onDownloadCancelled: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.downloadWorkoutUseCase.downloadWorkout(context, item).collect { value ->
            when (value) {
                DownloadState.IsDownloading ->
                    viewModel.state.update { it.copy(isDownloading = true, isDownloadCancelled = false) }
                DownloadState.DownloadFinished -> {
                    viewModel.state.update { it.copy(isDownloading = false, isDownloaded = true) }
                    // Runs inside the collector, so later states from the flow wait until this
                    // callback returns.
                    onDownloadCompleted()
                }
                DownloadState.NotDownloaded -> {
                    viewModel.state.update { it.copy(isDownloading = false, isDownloadCancelled = true) }
                    onDownloadCancelled()
                }
            }
        }
    }
}
