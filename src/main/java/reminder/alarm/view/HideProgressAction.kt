package reminder.alarm.view

import android.view.View
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity

class HideProgressAction(private val listActivity: ReminderAlarmListActivity) : () -> Unit {
    override fun invoke() {
        //Hide the progress view and allow clicks again
        listActivity.mainBinding.progressLayout.visibility = View.GONE
        // Restores clicks that ShowProgressAction turned off.
        listActivity.mainBinding.alarmListLayout.isClickable = true
    }
}
