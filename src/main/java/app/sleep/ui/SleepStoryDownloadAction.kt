/*
 * Submits an activity record for the current sleep story, but only when objActivityId is
 * non-empty. It uses the first list item's id and type and the activity as callback.
 */
package app.sleep.ui

import app.callbacks.ActivityApi
import kotlin.jvm.internal.Lambda
import level.game.model.ActivityResponseItem
import level.game.view.activity.sleep.SleepStoryStartActivity

class SleepStoryDownloadAction(
    private val activity: SleepStoryStartActivity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        if (activity.objActivityId != "") {
            // Set before the submit call, so tracking is already on when the request goes out.
            activity.favouriteTrackingEnabled = true
            val activityApi = ActivityApi()
            val listItems: ArrayList<ActivityResponseItem> = activity.listItems
            activityApi.submitActivity(
                activity,
                activity.userId,
                listItems[0].id,
                listItems[0].activity_type,
                activity.title,
                activity
            )
        }
    }
}
