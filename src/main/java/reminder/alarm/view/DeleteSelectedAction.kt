/*
 * Puts the alarm list into selection mode, unless the view model's alarm list is empty, in which
 * case it only shows a toast. Entering flips the pending-prompt flag and passes it to the adapter,
 * shows the delete button and the cross icon, and hides the add, back and download controls.
 * ExitSelectionModeAction and DeleteAlarmsAction reverse these view changes.
 */
package reminder.alarm.view

import android.view.View
import app.alerts.showToast
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity

class DeleteSelectedAction(private val listActivity: ReminderAlarmListActivity) :
    (() -> Unit) {
    override operator fun invoke() {
        if (listActivity.viewModel!!.getAlarmList()!!.size == 0) {
            showToast(listActivity,"Nothing to delete")
        } else {
            listActivity.hasPendingPrompt = !listActivity.hasPendingPrompt
            listActivity.adapter!!.setSelectionMode(
                listActivity.viewModel!!.getAlarmList()!!,
                listActivity.hasPendingPrompt
            )
            listActivity.reminderAlarmListBinding.btnDeleteSelected.visibility = View.VISIBLE
            listActivity.reminderAlarmListBinding.layoutAddReminder.visibility = View.GONE

            listActivity.layoutToolBarBinding.customBackBtn.visibility = View.GONE
            listActivity.layoutToolBarBinding.imgBtnDownload.visibility = View.GONE
            listActivity.layoutToolBarBinding.imgCross.visibility = View.VISIBLE
        }
    }
}
