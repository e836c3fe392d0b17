/*
 * Logs the share tap, then shares the series through shareContent using the first item's id as a
 * string.
 */
package app.workout

import app.alerts.shareContent
import level.game.view.activity.workout.WorkoutSeriesListActivity

class ShareSeriesAction(
    val activity: WorkoutSeriesListActivity,
) : () -> Unit {
    override fun invoke() {
        activity.trackButtonClick("Activity Share", "Workout Series Details", "")
        // Requires at least one item; an empty list throws IndexOutOfBoundsException here.
        val id = activity.activityItems[0].id
        val activityId = id.toString()
        shareContent(activity, activity, "BodySeries", 1, activity.emptyText, activity.userId, activityId)
    }
}
