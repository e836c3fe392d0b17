/*
 * Deletes the alarms chosen in the list adapter's selection and leaves selection mode. With
 * nothing selected it only shows a toast. Otherwise it shows a singular or plural toast, flips the
 * pending-prompt flag, restores the toolbar, cancels each selected alarm by its hour and minute,
 * clears the selection and redraws the list.
 */
package reminder.alarm.view

import android.view.View
import app.alerts.showToast
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity

class DeleteAlarmsAction(private val listActivity: ReminderAlarmListActivity) :
    (() -> Unit) {
    override operator fun invoke() {
        if (listActivity.adapter!!.selectedAlarms.size == 1) {
            showToast(listActivity,"Alarm Deleted")
        } else if (listActivity.adapter!!.selectedAlarms.size==0){
            showToast(listActivity,"No Alarms Selected")
            // Returning early leaves selection mode, the toolbar and the delete button exactly as
            // they were.
            return
        }
        else{
            showToast(listActivity,"Alarms Deleted")
        }
        // DeleteSelectedAction flips this flag when it enters selection mode, so flipping it again
        // here returns it to its earlier value. That value is then passed to setSelectionMode
        // below.
        listActivity.hasPendingPrompt = !listActivity.hasPendingPrompt
        listActivity.layoutToolBarBinding.imgBtnDownload.visibility = View.VISIBLE
        listActivity.layoutToolBarBinding.customBackBtn.visibility = View.VISIBLE
        listActivity.layoutToolBarBinding.imgCross.visibility = View.GONE
        for (selectedAlarm in listActivity.adapter!!.selectedAlarms) {
        val OLD_ALARM_HOUR = selectedAlarm.alarmTime.hour
        val OLD_ALARM_MINUTE = selectedAlarm.alarmTime.minute
            listActivity.removeAlarm(
                listActivity.deleteRequestCode,
                OLD_ALARM_HOUR,
                OLD_ALARM_MINUTE
            )
        }
        // Clearing has to come after the loop, because the loop iterates over this same
        // collection.
        listActivity.adapter!!.selectedAlarms.clear()
        listActivity.adapter!!.setSelectionMode(
            listActivity.viewModel!!.getAlarmList()!!,
            listActivity.hasPendingPrompt
        )
        listActivity.reminderAlarmListBinding.btnDeleteSelected.visibility = View.GONE
        listActivity.reminderAlarmListBinding.layoutAddReminder.visibility = View.VISIBLE
    }
}
