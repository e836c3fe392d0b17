/*
 * Leaves selection mode without deleting anything. It flips the pending-prompt flag back, restores
 * the back and download buttons, hides the cross, clears the adapter's selection and redraws the
 * list with the new flag value. It is the counterpart of DeleteSelectedAction, whose view changes
 * it undoes one by one.
 */
package reminder.alarm.view

import android.view.View
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity

class ExitSelectionModeAction(private val listActivity: ReminderAlarmListActivity) :
    (() -> Unit) {
    override operator fun invoke() {
        listActivity.hasPendingPrompt = !listActivity.hasPendingPrompt
        listActivity.layoutToolBarBinding.imgBtnDownload.visibility = View.VISIBLE
        listActivity.layoutToolBarBinding.customBackBtn.visibility = View.VISIBLE
        listActivity.layoutToolBarBinding.imgCross.visibility = View.GONE
        listActivity.adapter!!.selectedAlarms.clear()
        listActivity.adapter!!.setSelectionMode(
            listActivity.viewModel!!.getAlarmList()!!,
            listActivity.hasPendingPrompt
        )
        listActivity.reminderAlarmListBinding.btnDeleteSelected.visibility = View.GONE
        listActivity.reminderAlarmListBinding.layoutAddReminder.visibility = View.VISIBLE
    }
}
