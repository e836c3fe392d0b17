/*
 * Holds one immutable snapshot of what the workout details screen displays. Changes are made by
 * copying with altered fields, and data class equality compares every field.
 */
package feature.state

import level.game.model.workout.WorkoutPlayListData
import level.game.model.workout.WorkoutPlayListDetails
import level.game.model.workout.WorkoutResponse

/**
 * The nullable list, response and expanded item stay null until set, and counts and
 * downloadedItemId start at zero. isNetworkAvailable is the only flag that starts true; every
 * other flag starts false, so no dialog begins open.
 */
data class WorkoutDetailsScreenState(
    val workoutId: String = "",
    val isLoading: Boolean = false,
    val premiumTillData: String = "",
    val isDownloadFeatureAvailable: Boolean = false,
    val downloadLimitCount: Int = 0,
    val subscriptionType: String = "free",
    val listOfExercise: List<WorkoutPlayListData>? = null,
    val isWorkoutFavorite: Boolean = false,
    val response: WorkoutResponse? = null,
    val isDownloading: Boolean = false,
    val isDownloaded: Boolean = false,
    val currentDownloadsCount: Int = 0,
    val isDownloadLimitDialogShown: Boolean = false,
    val downloadedItemId: Long = 0L,
    val deleteDownloadedItemDialogOpen: Boolean = false,
    val isDownloadLimitExhaustedDialogShown: Boolean = false,
    val userId: String = "",
    val isDndModeOn: Boolean = false,
    val isDndPermissionDialogShown: Boolean = false,
    val isCancelDialogShown: Boolean = false,
    val isNotificationDialogShown: Boolean = false,
    val isNetworkAvailable: Boolean = true,
    val isDownloadCancelled: Boolean = false,
    val currentlyExpandedWorkoutItem: WorkoutPlayListDetails? = null,
)
