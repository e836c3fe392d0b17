/*
 * Marks favourites as loaded and, when the series has items, submits the first item's id through
 * ActivityApi and refreshes the favourite icon.
 */
package app.workout

import app.callbacks.ActivityApi
import level.game.view.activity.workout.WorkoutSeriesListActivity

class PlayFirstSeriesItem(
    val activity: WorkoutSeriesListActivity,
) : () -> Unit {
    override fun invoke() {
        activity.favouriteLoaded = true
        val activityItems = activity.activityItems
        // With an empty list nothing is submitted and the icon is left alone, though
        // favouriteLoaded is still set.
        if (activityItems.size > 0) {
            val apiCall = ActivityApi()
            val userId = activity.userId
            val id = activityItems.get(0).id
            apiCall.submitActivity(activity, userId, id, 1, activity.emptyText, activity)
            activity.updateFavouriteIcon()
        }
    }
}
