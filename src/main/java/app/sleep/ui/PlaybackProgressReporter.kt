/*
 * Polls the shared player once a second and reports the story as completed when playback reaches
 * 70 percent of its duration. Launches from Downloads store an offline activity record through the
 * view model, while other launches send the completion to the server. The reported flag limits
 * this to one report per reporter, and the handler loop keeps running after the report.
 */
package app.sleep.ui

import android.os.Handler
import app.alerts.toSlashDate
import app.alerts.todayDateString
import app.callbacks.ActivityApi
import level.game.model.OfflineActivityItem
import viewmodel.OfflineActivityViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.C
import level.game.view.activity.sleep.SleepStoryStartActivity

class PlaybackProgressReporter(
    private val activity: SleepStoryStartActivity,
    private val handler: Handler
) : Runnable {
    /**
     * Set after the first report and never reset here, so each reporter sends at most once.
     */
    var reported = false

    override fun run() {
        // Stops with its screen: the shared player may be playing the next screen's story by now.
        if (activity.isDestroyed) return
        val duration = SleepStoryStartActivity.exoPlayer!!.duration
        val current = SleepStoryStartActivity.exoPlayer!!.currentPosition

        // Skips any poll where duration or position is unknown. Example: 2,100,000 ms of 3,000,000
        // ms gives 0.7, which triggers the report.
        if (duration != C.TIME_UNSET && current != C.TIME_UNSET && !reported) {
            if (current.toFloat() / duration >= 0.7) {
                if (activity.launchSource == "Downloads") {
                    val offlineActivityViewModel = ViewModelProvider(
                        activity,
                        ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
                    )[OfflineActivityViewModel::class.java]

                    val offlineAct = OfflineActivityItem(
                        activity.xpPoints,
                        activity.objActivityId,
                        5,
                        todayDateString().toSlashDate()
                    )
                    offlineActivityViewModel.insertOfflineActivity(offlineAct)
                } else {
                    ActivityApi().sendCompletedActivity(
                        activity,
                        activity.userId,
                        activity.xpPoints,
                        activity.objActivityId,
                        5,
                        current
                    )
                }
                reported = true
            }
        }
        // Reposts itself after every run until its screen is destroyed.
        handler.postDelayed(this, 1000)
    }
}
