/*
 * Paired with HideProgressAction, which reverses both view changes made here; between the two
 * calls the add-reminder layout ignores taps.
 */
package reminder.alarm.view

import android.view.View
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity

class ShowProgressAction(private val listActivity: ReminderAlarmListActivity) : () -> Unit {
    override fun invoke() {
        //Show the progress view and block clicks meanwhile
        listActivity.reminderAlarmListBinding.layoutStreakReadme.visibility = View.VISIBLE
        listActivity.reminderAlarmListBinding.layoutAddReminder.isClickable = false
    }
}
