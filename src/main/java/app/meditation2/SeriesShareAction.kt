/*
 * Logs a share click, then shares the series as MindSeries with type 2, the item name, the user id
 * and the first list item's id.
 */
package app.meditation2

import app.alerts.shareContent
import level.game.view.activity.meditation.SeriesListActivity

class SeriesShareAction(
    private val activity: SeriesListActivity
) : Function0<Unit> {
    override fun invoke() {
        val activity = activity
        activity.trackButtonClick("Activity Share", "Meditation Series Details", "")
        // With an empty list nothing is shared, since there is no id to send.
        if (activity.listItems.size > 0) {
            val itemId = activity.listItems[0].id.toString()
            activity.shareContent(activity, "MindSeries", 2, activity.itemName, activity.userId, itemId)
        }
    }
}
