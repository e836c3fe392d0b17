/*
 * Checks playback progress every second on the given handler and records completion once it
 * reaches 70 percent. When the screen was opened from Downloads, completion is stored offline with
 * today's date; otherwise it is sent through the completion API with the current position. It
 * reposts itself after every run, including runs where the time is unset, so it stops only when
 * removed from the handler.
 */
package app.belrenia

import android.os.Handler
import androidx.lifecycle.ViewModelProvider
import app.alerts.todayDateString
import app.alerts.toSlashDate
import app.callbacks.ActivityApi
import level.game.model.OfflineActivityItem
import level.game.view.activity.belreNia.BelreNiaStartActivity
import viewmodel.OfflineActivityViewModel

class BelreNiaProgressTicker(private val activity: BelreNiaStartActivity, private val handler: Handler) : Runnable {

    /**
     * Becomes true after the first report, so later ticks past the threshold send nothing; it is
     * never reset.
     */
    var reported = false

    override fun run() {
        val duration = activity.player.duration
        val current = activity.player.currentPosition

        // the player reports Long.MIN_VALUE + 1 while the time is unset
        if (duration != Long.MIN_VALUE + 1 && current != Long.MIN_VALUE + 1) {
            // Example: a position of 420000 ms out of 600000 gives 0.7, which meets the threshold.
            val progress = current.toFloat() / duration

            if (!reported && progress >= 0.70) {
                if (activity.imFrom == "Downloads") {
                    // With the activity as owner, the provider returns the same view model
                    // instance on each call.
                    val offlineViewModel = ViewModelProvider(
                        activity,
                        ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
                    )[OfflineActivityViewModel::class.java]

                    offlineViewModel.insertOfflineActivity(
                        OfflineActivityItem(
                            activity.reward,
                            activity.activityId,
                            activity.type,
                            todayDateString().toSlashDate()
                        )
                    )

                } else {
                    ActivityApi().sendCompletedActivity(
                        activity, activity.userId, activity.reward,
                        activity.activityId, activity.type, current
                    )
                }
                reported = true
            }
        }
        handler.postDelayed(this, 1000)
    }

}
