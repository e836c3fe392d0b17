/*
 * Schedules a SnapshotTask for the fragment on a new Handler, so it runs about 100 milliseconds
 * later instead of at once.
 */
package app.streak.reward

import android.os.Handler
import app.task.SnapshotTask

class DelayedRefreshAction(private val fragment: StreakShareRewardFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.apply {
            val refreshRunnable = SnapshotTask(this, 1)
            val handler = Handler()
            handler.postDelayed(refreshRunnable, 100)
        }
    }
}
