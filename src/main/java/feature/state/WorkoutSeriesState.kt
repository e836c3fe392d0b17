/*
 * Holds the immutable state for a workout series. Every field has a default, so
 * WorkoutSeriesState() is a valid starting value, and new states can be derived with copy.
 */
package feature.state

import level.game.model.ActivityResponseItem

/**
 * isNetworkAvailable defaults to true while every other flag defaults to false, so the network
 * counts as present until the state says otherwise.
 */
data class WorkoutSeriesState(
    val isLoading: Boolean = false,
    val nextWorkoutToBePlayed: ActivityResponseItem? = null,
    val isLimitDialogShow: Boolean = false,
    val isLimitExhaustedDialogShown: Boolean = false,
    val downloadedItems: Int = 0,
    val itemToDownload: ActivityResponseItem? = null,
    val isDndPermissionDialogShown: Boolean = false,
    val isWorkoutFavorite: Boolean = false,
    val isLockedDialogShown: Boolean = false,
    val isDndModeOn: Boolean = false,
    val isSeriesCompleted: Boolean = false,
    val downloadLimitCount: Int = 0,
    val isNetworkAvailable: Boolean = true,
    val seriesCompletedPercent: Float = 0f,
    val shareableContentItem: ActivityResponseItem? = null
)
