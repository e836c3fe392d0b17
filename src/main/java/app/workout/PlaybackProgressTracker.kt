/*
 * Polls the video player once a second and records the activity as completed the first time 70% of
 * it has played. It runs as a Runnable that reposts itself on the given Handler and reads the
 * activity's player position and duration. Downloaded videos are saved locally through
 * OfflineActivityViewModel, and other videos are reported through ActivityApi along with the
 * position reached. thresholdReached makes that record happen at most once per tracker instance.
 */
package app.workout

import android.os.Handler
import androidx.lifecycle.ViewModelProvider
import app.alerts.toSlashDate
import app.alerts.todayDateString
import app.callbacks.ActivityApi
import level.game.model.OfflineActivityItem
import level.game.view.activity.workout.WorkoutVideoActivity
import viewmodel.OfflineActivityViewModel

class PlaybackProgressTracker(
    val activity: WorkoutVideoActivity,
    val handler: Handler
) : Runnable {
    /**
     * Once set, it stays true, so later ticks only reschedule.
     */
    var thresholdReached = false
    override fun run() {
        val duration: Long = activity.player.duration
        val position: Long = activity.player.currentPosition
        // -9223372036854775807L marks an unknown time; the activity is recorded once 70% has played
        if (duration != -9223372036854775807L && position != -9223372036854775807L && !thresholdReached) {
            // Example: 42,000 ms of a 60,000 ms video gives 0.7, which meets the threshold.
            val watchedRatio = position.toFloat() / duration
            if (watchedRatio >= 0.7) {
                if (activity.source == "Downloads") {
                    val viewModel = ViewModelProvider(
                        activity,
                        (ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application))
                    )
                        .get(OfflineActivityViewModel::class.java)
                    viewModel.insertOfflineActivity(
                        OfflineActivityItem(
                            activity.xpPoints,
                            activity.activityId,
                            activity.activityType,
                            toSlashDate(todayDateString()),
                        )
                    )
                } else {
                    val apiCall = ActivityApi()
                    val userId = activity.userId
                    val activityId = activity.activityId
                    val activityType = activity.activityType
                    apiCall.sendCompletedActivity(
                        activity,
                        userId,
                        activity.xpPoints,
                        activityId,
                        activityType,
                        position
                    )
                }
                thresholdReached = true
            }
        }
        // Reposts on every tick, even after the threshold, so polling continues until callbacks
        // are removed from the handler.
        handler.postDelayed(this, 1000)
    }
}
