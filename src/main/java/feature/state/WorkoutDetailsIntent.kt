/*
 * Models every action the workout details screen can send as one closed type: data-free actions
 * are singleton objects, and the rest are data classes carrying a workout item, an Android Context
 * or completion callbacks. Because the interface is sealed, a `when` over it can cover every case
 * without an else branch.
 */
package feature.state

import android.content.Context
import level.game.model.ActivityResponseItem
import level.game.model.workout.WorkoutPlayListDetails

sealed interface WorkoutDetailsIntent {
    object CloseDeleteDialog : WorkoutDetailsIntent
    object CloseDndPermissionDialog : WorkoutDetailsIntent
    object CloseDownloadLimitDialog : WorkoutDetailsIntent
    object HideDownloadLimitExhaustedDialog : WorkoutDetailsIntent
    object InitDownloadState : WorkoutDetailsIntent
    object LoadCurrentDownloads : WorkoutDetailsIntent
    object ShowDeleteDialog : WorkoutDetailsIntent
    object ShowNotificationDialog : WorkoutDetailsIntent
    object HideNotificationDialog : WorkoutDetailsIntent
    object StopPlayback : WorkoutDetailsIntent
    data class ChangeExpandedItem(
        val item: WorkoutPlayListDetails,
    ) : WorkoutDetailsIntent

    /**
     * The workout item is nullable, so activtyId is the only identifying value this intent always
     * carries.
     */
    data class LoadData(
        val context: Context,
        val activtyId: String,
        val workout: ActivityResponseItem?,
        val imFrom: String,
    ) : WorkoutDetailsIntent

    data class DeleteDownloadedWorkout(
        val item: ActivityResponseItem,
        val context: Context,
    ) : WorkoutDetailsIntent

    /**
     * Carries the target state rather than asking for a flip, so handling it twice gives the same
     * result.
     */
    data class DndModeToggled(val toggledTo: Boolean) : WorkoutDetailsIntent
    data class AddToFavorites(val item: ActivityResponseItem, val context: Context) : WorkoutDetailsIntent
    data class RemoveFromFavorites(val item: ActivityResponseItem, val context: Context) : WorkoutDetailsIntent
    data class StartDownloadButtonClicked(
        val item: ActivityResponseItem,
        val context: Context,
        val onDownloadCompleted: () -> Unit,
        val onDownloadCancelled: () -> Unit,
    ) : WorkoutDetailsIntent

    /**
     * Has the same fields as StartDownloadButtonClicked; only the type differs, which lets a
     * handler tell whether the download began from the button or from the limit dialog.
     */
    data class StartDownloadFromLimitDialog(
        val item: ActivityResponseItem,
        val context: Context,
        val onDownloadCompleted: () -> Unit,
        val onDownloadCancelled: () -> Unit,
    ) : WorkoutDetailsIntent
}
