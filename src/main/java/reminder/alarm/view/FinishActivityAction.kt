/*
 * Closes the reminder alarm list activity by calling its finish method when invoked.
 */
package reminder.alarm.view

import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity

class FinishActivityAction(private val listActivity: ReminderAlarmListActivity) : () -> Unit {
    override fun invoke() {
        listActivity.finish()
    }
}
