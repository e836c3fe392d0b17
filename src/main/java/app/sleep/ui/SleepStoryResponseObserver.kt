/*
 * Handles the story-detail response. On success it appends the first returned item to the screen's
 * list and copies the id, XP, minutes, title and URL from listItems[0]. On error it sends the
 * error data through ActivityApi, and loading does nothing.
 */
package app.sleep.ui

import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.model.ActivityResponseItem
import level.game.model.IdWiseDataResponse
import level.game.view.activity.sleep.SleepStoryStartActivity

class SleepStoryResponseObserver(private val activity: SleepStoryStartActivity) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        value?.let {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data as IdWiseDataResponse?
                    data?.let { resBody ->
                        activity.listItems.add(resBody[0] as ActivityResponseItem)
                        // Fields are read from index 0, not from the item just appended, so if the
                        // list already held an item, its values stay in place.
                        activity.objActivityId = activity.listItems[0].id.toString()
                        activity.xpPoints = activity.listItems[0].xp
                        activity.timeInMins =
                            activity.listItems[0].time_in_seconds / 60
                        activity.title = activity.listItems[0].name
                        activity.activityUrl = activity.listItems[0].activity_url
                    }
                }
                Status.ERROR -> {
                    it.errorData?.let { err -> ActivityApi.sendErrorEmail(err, activity) }
                }
                Status.LOADING -> {
                }
            }
        }
    }
}
