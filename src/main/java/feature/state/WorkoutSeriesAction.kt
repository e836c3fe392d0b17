/*
 * Defines the closed set of events a workout-series handler can receive, so a `when` over them can
 * be exhaustive without an else branch. Events that need Android services carry a Context, and
 * dialog dismissals are argument-free singletons.
 */
package feature.state

import android.content.Context

import level.game.model.ActivityResponseItem

sealed interface WorkoutSeriesAction {
    data class LoadData(
        val context: Context,
        val seriesId: String,
        val activityId: String,
        val imFrom: String
    ) : WorkoutSeriesAction

    data class LoadSharableIdData(
        val context: Context,
        val sharableContentId: String
    ) : WorkoutSeriesAction

    data class OnSeriesItemPlayed(
        val context: Context,
        val item: ActivityResponseItem
    ) : WorkoutSeriesAction

    data class AddToFavorites(
        val context: Context,
        val activity: ActivityResponseItem
    ) : WorkoutSeriesAction

    data class RemoveFromFavorites(
        val context: Context,
        val activity: ActivityResponseItem
    ) : WorkoutSeriesAction

    data class CheckDndMode(val context: Context) : WorkoutSeriesAction

    /**
     * Being objects, these dismissal events have exactly one instance each and match by identity.
     */
    object LimitDialogDismissed : WorkoutSeriesAction

    /**
     * Carries the target value rather than asking for a flip, so the same event delivered twice
     * gives the same result.
     */
    data class DndModeToggled(val toggledTo: Boolean) : WorkoutSeriesAction

    object LimitExhaustedDialogDismissed : WorkoutSeriesAction
    object DndPermissionDialogDismissed : WorkoutSeriesAction


    /**
     * Holds three callbacks for download start, failure and completion; StartDownloadDialogClick
     * has the same fields, so only the type tells the two events apart.
     */
    data class DownloadButtonClicked(
        val context: Context,
        val activity: ActivityResponseItem,
        val onDownloadStarted: () -> Unit,
        val onDownloadFailed: () -> Unit,
        val onDownloadCompleted: () -> Unit
    ) : WorkoutSeriesAction

    data class StartDownloadDialogClick(
        val context: Context,
        val activity: ActivityResponseItem,
        val onDownloadStarted: () -> Unit,
        val onDownloadFailed: () -> Unit,
        val onDownloadCompleted: () -> Unit
    ) : WorkoutSeriesAction

    object LockedDialogDismissed : WorkoutSeriesAction
    object SeriesCompletedDismissed : WorkoutSeriesAction
}
