package level.game.feature_widget.data

import a8.c_2
import android.content.Context
import level.game.compose_utils.trackButtonClick
import level.game.feature_widget.StreakWidget
import level.game.feature_widget.StreakWidgetWorker
import r5.v0_2
import r7.c0_2

/**
 * Receives App Widget lifecycle events and manages the widget's background worker.
 */
class StreakWidgetReceiver : v0_2() {
    override fun b(): StreakWidget {
        return StreakWidget()
    }

    /**
     * Schedules periodic updates when the first widget instance is placed; failures are swallowed
     * so widget creation never crashes.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        try {
            StreakWidgetWorker.Scheduler.schedule(context)
            trackButtonClick("Widget Added", "", "")
        } catch (e: Exception) {
        }
    }

    /**
     * Runs when the last widget instance is removed, cancelling the unique worker so no updates
     * run with nothing to show.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        try {
            val workManager = c0_2.d(context)
            // Must match the unique work name used by the scheduler, otherwise the cancel targets
            // nothing.
            val workName = "StreakWidgetWorker"
            val workOperation = c_2(workManager, workName, true)

            // The cancel operation runs on the work manager's task executor rather than the
            // broadcast thread.
            workManager.d.a(workOperation)

            trackButtonClick("Widget Removed", "", "")
        } catch (e: Exception) {
        }
    }
}
