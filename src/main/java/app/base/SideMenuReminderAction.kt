/*
 * Logs a Reminder click with source Side Menu through trackButtonClick, then opens the reminder
 * alarm list with imFrom set to Side Menu.
 */
package app.base

import app.alerts.startActivityWithExtras
import level.game.view.activity.HomeActivity
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity

class SideMenuReminderAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        val a = activity
        a.trackButtonClick("Reminder", "Side Menu", "")
        a.startActivityWithExtras(ReminderAlarmListActivity::class.java) {
            putString("imFrom", "Side Menu")
        }
    }
}
