package tasks

import android.content.Context
import app.alerts.scheduleAlarmWorker

/**
 * Started on a background thread when the reminder list opens: kind 1 has every stored alarm armed
 * again (ReminderAlarmActivateAlarmWorker skips this while an alarm rings or snoozes).
 */
class ServiceStarterTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        // The application context keeps the work from holding the screen that started it; other
        // kinds do nothing.
        if (kind == 1) scheduleAlarmWorker(context.applicationContext)
    }
}
