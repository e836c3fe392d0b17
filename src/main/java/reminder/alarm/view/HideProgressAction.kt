/*
 * Counterpart of ShowProgressAction: it reverts both changes that action makes, so the
 * add-reminder layout accepts taps again once the layoutStreakReadme view is gone.
 */
package reminder.alarm.view

import android.view.View
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity

class HideProgressAction(private val listActivity: ReminderAlarmListActivity) : () -> Unit {
    override fun invoke() {
        //Hide the progress view and allow clicks again
        listActivity.reminderAlarmListBinding.layoutStreakReadme.visibility = View.GONE
        listActivity.reminderAlarmListBinding.layoutAddReminder.isClickable = true
    }
}
