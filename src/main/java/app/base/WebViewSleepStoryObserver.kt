/*
 * Observes an item fetch for the web view screen. On success, it opens the sleep story start
 * screen with the first returned item and a sharable-link origin. On error, it forwards any error
 * payload to ActivityApi.sendErrorEmail and does nothing else.
 */
package app.base

import androidx.lifecycle.Observer
import app.alerts.startActivityNewTask
import app.alerts.startActivityWithExtras
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.ActivityResponseItem
import level.game.model.IdWiseDataResponse
import level.game.view.activity.WebViewActivity
import level.game.view.activity.music.AudioPlayerActivity
import level.game.view.activity.sleep.SleepStoryStartActivity

class WebViewSleepStoryObserver(private val activity: WebViewActivity) : Observer<Resource<*>?> {
    /**
     * Source type that selects which screen is launched on success below.
     */
    private val sourceType = "5"

    override fun onChanged(value: Resource<*>?) {
        value?.let { resource ->
            val activity = activity
            // Loading and any status other than success or error fall through to the empty branch.
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    (resource.data as IdWiseDataResponse?)?.let { list ->
                        if (sourceType == "5") {
                            // ActivityItemExtras stores response[0] under activityListItem, so
                            // only the first returned item reaches the sleep story screen. A
                            // success with null data opens nothing.
                            activity.startActivityWithExtras(SleepStoryStartActivity::class.java, ActivityItemExtras(list))
                        } else {
                            ArrayList<ActivityResponseItem>().addAll(list)
                            activity.startActivityNewTask(AudioPlayerActivity::class.java, ShareItemExtras(list))
                        }
                    }
                }
                // On error no alert is shown and no screen is opened; only the error report is
                // sent, and only when errorData is present.
                ResourceStatus.ERROR -> {
                    resource.errorData?.let { e ->
                        ActivityApi.sendErrorEmail(e, activity)
                    }
                }
                else -> {}
            }
        }
    }
}
