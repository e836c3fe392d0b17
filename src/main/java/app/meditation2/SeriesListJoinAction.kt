/*
 * Turns tracking on and submits the current activity through ActivityApi with the user id,
 * activity id, the constant 2 and the item name. It then refreshes the favourite icon.
 */
package app.meditation2

import app.callbacks.ActivityApi
import level.game.view.activity.meditation.SeriesListActivity

class SeriesListJoinAction(private val activity: SeriesListActivity) : () -> Unit {

    override fun invoke() {
        activity.isTrackingEnabled = true
        ActivityApi().submitActivity(
            activity,
            activity.userId,
            activity.activityId,
            2,
            activity.itemName,
            activity
        )
        activity.updateFavouriteIcon()
    }
}
