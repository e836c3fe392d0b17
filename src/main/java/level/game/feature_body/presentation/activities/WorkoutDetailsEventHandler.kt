/*
 * Turns each workout-detail intent into either a change to the view model's state flow or a
 * coroutine launched on one of its scopes. Dialog flags change synchronously. Downloading,
 * favouriting, deleting and loading run in coroutine blocks that this handler only launches. The
 * when takes the first matching branch, and an event that matches none is ignored.
 */
package level.game.feature_body.presentation.activities

import androidx.lifecycle.viewModelScope
import app.workout.details.ActivityUpdateCoroutine
import app.workout.details.ActivityUploadCoroutine
import app.workout.details.DownloadStartCoroutine
import app.workout.details.FileDeleteCoroutine
import app.workout.details.WorkoutDetailsEventContinuation
import app.workout.details.workoutDetailsEventCoroutine
import downloads.DownloadAvailability
import workout.WorkoutSource
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import level.game.compose_utils.trackPageVisit
import level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel
import level.game.model.workout.WorkoutResponse
import feature.state.WorkoutDetailsIntent

/**
 * Holds no state of its own: every call reads the view model's state, scopes and playback
 * controller afresh.
 */
class WorkoutDetailsEventHandler(
    private val viewModel: WorkoutDetailsViewModel,
) : (WorkoutDetailsIntent) -> Unit {
    override fun invoke(event: WorkoutDetailsIntent) {
        // update reruns its copy lambda until the compare-and-set succeeds, so a change made
        // concurrently from a coroutine is not overwritten.
        val state = viewModel.state
        when {
            event == WorkoutDetailsIntent.ShowNotificationDialog -> state.update { it.copy(isNotificationDialogShown = true) }
            event == WorkoutDetailsIntent.HideNotificationDialog -> state.update { it.copy(isNotificationDialogShown = false) }
            event == WorkoutDetailsIntent.ShowDeleteDialog -> state.update { it.copy(deleteDownloadedItemDialogOpen = true) }
            event == WorkoutDetailsIntent.CloseDeleteDialog -> state.update { it.copy(deleteDownloadedItemDialogOpen = false) }
            event is WorkoutDetailsIntent.StartDownloadButtonClicked -> {
                // The outcome depends on the downloads count in the current state plus the
                // context. Only three outcomes are acted on, and any other falls to else and does
                // nothing. Example: LimitExhausted opens the delete-download dialog rather than
                // the limit dialog.
                val resolved =
                    WorkoutSource.resolveDownloadState(
                        state.value.currentDownloadsCount,
                        event.context,
                    )
                when (resolved) {
                    // Downloads are launched on viewModel.scope, while favourites, deletion and
                    // loading use viewModelScope.
                    DownloadAvailability.CanDownload ->
                        viewModel.scope.launch(
                            block =
                                DownloadStartCoroutine(
                                    viewModel,
                                    event.item,
                                    event.context,
                                    event.onDownloadCompleted,
                                    event.onDownloadCancelled,
                                ),
                        )
                    // StartDownloadFromLimitDialog below launches the same download coroutine
                    // without resolving availability again.
                    DownloadAvailability.MonthlyUserFirstDownload -> state.update { it.copy(isDownloadLimitDialogShown = true) }
                    DownloadAvailability.LimitExhausted -> state.update { it.copy(deleteDownloadedItemDialogOpen = true) }
                    else -> Unit
                }
            }
            event == WorkoutDetailsIntent.CloseDownloadLimitDialog -> state.update { it.copy(isDownloadLimitDialogShown = false) }
            // Switching on while audio plays releases the player and asks for the permission
            // dialog. With nothing playing, it shows the cancel dialog instead. Switching off
            // pauses the player and hides the permission dialog.
            event is WorkoutDetailsIntent.DndModeToggled -> {
                val playbackController = viewModel.playbackController
                if (event.toggledTo) {
                    if (playbackController.isPlaying()) {
                        playbackController.release()
                        state.update { it.copy(isDndPermissionDialogShown = true) }
                    } else {
                        state.update { it.copy(isCancelDialogShown = true) }
                    }
                } else {
                    playbackController.pause()
                    state.update { it.copy(isDndPermissionDialogShown = false) }
                }
            }
            event == WorkoutDetailsIntent.StopPlayback -> {
                viewModel.playbackController.stop()
                state.update { it.copy(isCancelDialogShown = false) }
            }
            // Clears both flags together, since the toggle path above may have raised either one.
            event == WorkoutDetailsIntent.CloseDndPermissionDialog ->
                state.update { it.copy(isDndPermissionDialogShown = false, isCancelDialogShown = false) }
            // A page visit is tracked on every load. A workout passed in is used directly, wrapped
            // in a WorkoutResponse and mirrored into activityDetails, with no coroutine started.
            event is WorkoutDetailsIntent.LoadData -> {
                trackPageVisit("Workout Details", event.imFrom)
                if (event.workout != null) {
                    state.update { it.copy(response = WorkoutResponse(null, event.workout)) }
                    viewModel.activityDetails.value = event.workout
                } else {
                    // Without a workout, two independent coroutines are launched, and their order
                    // of completion is not fixed.
                    viewModel.viewModelScope.launch { WorkoutDetailsEventContinuation(viewModel) }
                    viewModel.viewModelScope.launch { workoutDetailsEventCoroutine(this, event, viewModel) }
                }
            }
            // Same download launch as the CanDownload branch, but it skips the availability check.
            event is WorkoutDetailsIntent.StartDownloadFromLimitDialog ->
                viewModel.scope.launch(
                    block =
                        DownloadStartCoroutine(
                            viewModel,
                            event.item,
                            event.context,
                            event.onDownloadCompleted,
                            event.onDownloadCancelled,
                        ),
                )
            event is WorkoutDetailsIntent.RemoveFromFavorites ->
                viewModel.viewModelScope.launch(block = ActivityUpdateCoroutine(event = event, viewModelInput = viewModel))
            // The notification dialog is hidden at once, before the delete coroutine finishes.
            event is WorkoutDetailsIntent.DeleteDownloadedWorkout -> {
                viewModel.viewModelScope.launch(block = FileDeleteCoroutine(event = event, viewModelInput = viewModel))
                state.update { it.copy(isNotificationDialogShown = false) }
            }
            event is WorkoutDetailsIntent.AddToFavorites ->
                viewModel.viewModelScope.launch(block = ActivityUploadCoroutine(event = event, viewModelInput = viewModel))
            // Works as a toggle that keeps at most one item expanded. Example: with A expanded, an
            // event for A sets null, and an event for B expands B and collapses A.
            event is WorkoutDetailsIntent.ChangeExpandedItem -> {
                if (state.value.currentlyExpandedWorkoutItem == event.item) {
                    state.update { it.copy(currentlyExpandedWorkoutItem = null) }
                } else {
                    state.update { it.copy(currentlyExpandedWorkoutItem = event.item) }
                }
            }
        }
    }
}
