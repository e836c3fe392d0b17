/*
 * Ignores the result code and data entirely. Every return, including a cancelled one, writes true
 * into the list view model's isDeleting, and a null view model throws.
 */
package reminder.alarm.view

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity

// Sets the deleting flag once the launched activity returns
class AlarmListResultListener(private val listActivity: ReminderAlarmListActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        (result as ActivityResult)
        listActivity.viewModel!!.isDeleting.value = true
    }
}
