/*
 * Links the widget's enable and disable events to background work. When the first instance is
 * placed, onEnabled schedules StreakWidgetWorker through its Scheduler and records an analytics
 * event. When the last instance is removed, onDisabled cancels the unique work named
 * StreakWidgetWorker and records the removal. glanceAppWidget builds a new StreakWidget on each
 * read.
 */
package level.game.feature_widget.data

import android.content.Context
import level.game.compose_utils.trackButtonClick
import level.game.feature_widget.StreakWidget
import level.game.feature_widget.StreakWidgetWorker
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.WorkManager

/**
 * Receives App Widget lifecycle events and manages the widget's background worker.
 */
class StreakWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget
        get() = StreakWidget()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Any exception is swallowed, so if scheduling throws, the tracking call is skipped too.
        try {
            StreakWidgetWorker.Scheduler.schedule(context)
            trackButtonClick("Widget Added", "", "")
        } catch (e: Exception) {
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        try {
            val workManager = WorkManager.getInstance(context)
            // Cancelling works only if the work was enqueued under this exact unique name.
            val workName = "StreakWidgetWorker"
            workManager.cancelUniqueWork(workName)

            trackButtonClick("Widget Removed", "", "")
        } catch (e: Exception) {
        }
    }
}
