/*
 * On reconnect it resumes playback with true and sends a favourite for the first list item, so
 * listItems must be non-empty; offline passes false.
 */
package app.sleep.ui

import app.callbacks.ActivityApi
import level.game.view.activity.sleep.SleepStoryStartActivity

class ConnectivityChangeHandler(private val activity: SleepStoryStartActivity) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        if (isConnected) {
            activity.resumePlayback(true)
            ActivityApi.sendFavourite(activity, activity.userId, activity.listItems[0].id, activity)
        } else {
            activity.resumePlayback(false)
        }
    }
}
