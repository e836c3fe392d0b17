/*
 * Opens the reminder form once notifications are allowed. It records a button click first. With
 * notifications enabled, it hides the add button and the reminder list and shows the form and the
 * save button. With notifications off, it stores "Permission" as the activity's pending action and
 * shows a custom dialog built from the activity's permission strings, with the activity passed as
 * its last argument.
 */
package reminder.alarm.view

import android.app.NotificationManager
import android.content.Context
import android.view.View
import app.alerts.showCustomDialog
import level.game.R
import level.game.view.activity.ReminderAlarm.SetReminderActivity

class ReminderPermissionAction(private val setReminderActivity: SetReminderActivity) :
    (() -> Unit) {
    override operator fun invoke() {
        setReminderActivity.trackButtonClick("Reminder Set", "Reminder", "")
        if ((setReminderActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
            setReminderActivity.setReminderBinding.addReminderButton.visibility = View.GONE
            setReminderActivity.setReminderBinding.reminderFormLayout.visibility = View.VISIBLE
            setReminderActivity.setReminderBinding.saveReminderButton.visibility = View.VISIBLE
            setReminderActivity.setReminderBinding.reminderListLayout.visibility = View.GONE
        } else {
            // The pending action is written before the dialog appears, so it is already set
            // whenever the activity, passed to the dialog below, acts on the user's answer.
            setReminderActivity.pendingAction = "Permission"
            showCustomDialog(
                setReminderActivity,
                0,
                setReminderActivity.getString(R.string.permission2),
                setReminderActivity.getString(R.string.permission3),
                setReminderActivity.getString(R.string.allow),
                setReminderActivity.getString(R.string.deleteDialog4),
                true,
                setReminderActivity
            )
        }
    }
}
