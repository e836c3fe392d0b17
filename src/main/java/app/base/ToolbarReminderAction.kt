/*
 * Logs a Reminder click with source Toolbar through trackButtonClick, then opens the reminder
 * alarm list with imFrom set to Toolbar.
 */
package app.base

import app.alerts.startActivityWithExtras
import level.game.view.activity.HomeActivity
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity

class ToolbarReminderAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        val a = activity
        a.trackButtonClick("Reminder", "Toolbar", "")
        a.startActivityWithExtras(ReminderAlarmListActivity::class.java) {
            putString("imFrom", "Toolbar")
        }
    }
}
