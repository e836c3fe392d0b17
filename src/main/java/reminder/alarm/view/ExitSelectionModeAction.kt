package reminder.alarm.view

import android.view.View
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity

/**
 * Leaves selection mode without deleting, undoing what DeleteSelectedAction set up.
 */
class ExitSelectionModeAction(private val listActivity: ReminderAlarmListActivity) :
    (() -> Unit) {
    override operator fun invoke() {
        listActivity.hasPendingPrompt = !listActivity.hasPendingPrompt
        listActivity.toolbarBinding.deleteIcon.visibility = View.VISIBLE
        listActivity.toolbarBinding.backIcon.visibility = View.VISIBLE
        listActivity.toolbarBinding.cancelIcon.visibility = View.GONE
        // Clears the selection before redrawing so rows do not stay checked.
        listActivity.adapter!!.getSelectedAlarms().clear()
        listActivity.adapter!!.setSelectionMode(
            listActivity.viewModel!!.getAlarmList()!!,
            listActivity.hasPendingPrompt
        )
        listActivity.mainBinding.deleteActionLayout.visibility = View.GONE
        listActivity.mainBinding.addAlarmButton.visibility = View.VISIBLE
    }
}
