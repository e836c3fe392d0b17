/*
 * Polls the shared static player on each run while its screen is alive, and reports the story as
 * completed once playback reaches 70%. Each run reads the duration and position, skips the check
 * while either is unknown, and then posts itself again on the handler. The reported flag allows
 * only one report per tracker. Stories opened from Downloads are stored locally; all others are
 * sent to the server.
 */
package app.wisdom.story

import android.os.Handler
import androidx.lifecycle.ViewModelProvider
import app.alerts.toSlashDate
import app.alerts.todayDateString
import app.callbacks.ActivityApi
import com.google.android.exoplayer2.C
import level.game.model.OfflineActivityItem
import level.game.view.activity.wisdomStory.WisdomStoryPlayerActivity
import viewmodel.OfflineActivityViewModel

class PlaybackProgressTracker(
    val activity: WisdomStoryPlayerActivity,
    val handler: Handler
) : Runnable {

    /**
     * The flag belongs to this instance, so a new tracker would report the same story again.
     */
    var reported = false

    override fun run() {
        // Stops with its screen: the shared player may be playing the next screen's story by now.
        if (activity.isDestroyed) return
        val duration = WisdomStoryPlayerActivity.exoPlayer!!.duration
        val currentPos = WisdomStoryPlayerActivity.exoPlayer!!.currentPosition
        if (duration != C.TIME_UNSET && currentPos != C.TIME_UNSET) {
            // This is set on every run once both duration and position are known, not just when
            // the report fires.
            activity.skipCompletionReport = true
            // Report the activity once, after 70% of it has been played.
            if (
                !reported &&
                currentPos.toFloat() / duration >= 0.7
            ) {
                // The offline record carries today's date in slash form; the online report also
                // sends the current position.
                if (activity.imFrom == "Downloads") {
                    val offlineActivityViewModel = ViewModelProvider(
                        activity,
                        ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
                    ).get(OfflineActivityViewModel::class.java)
                    offlineActivityViewModel.insertOfflineActivity(
                        OfflineActivityItem(
                            activity.xpPoints,
                            activity.activityId,
                            activity.sourceType,
                            toSlashDate(todayDateString())
                        )
                    )
                } else {
                    ActivityApi().sendCompletedActivity(
                        activity, activity.userId, activity.xpPoints,
                        activity.activityId,
                        activity.sourceType,
                        currentPos
                    )
                }
                reported = true
            }
        }
        // Reschedules itself until its screen is destroyed.
        handler.postDelayed(this, 1000)
    }
}
