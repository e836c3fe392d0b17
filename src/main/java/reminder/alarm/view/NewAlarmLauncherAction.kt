/*
 * Starts adding a new alarm. If the app's notifications are disabled, it shows the list activity's
 * permission dialog and launches nothing. Otherwise it opens the alarm details activity with the
 * ACTION_NEW_ALARM action through newAlarmActLauncher, whose registered callback then receives the
 * result.
 */
package reminder.alarm.view

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import level.game.view.activity.ReminderAlarm.ReminderAlarmDetailsActivity
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity

class NewAlarmLauncherAction(private val listActivity: ReminderAlarmListActivity) :
    (() -> Unit) {
    override operator fun invoke() {
        val DEFAULT_CODE = ReminderAlarmListActivity.DEFAULT_CODE
        val notificationManager = listActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        //Checking if notification are turned on or not , if not ask user to turn it on
        if (!notificationManager.areNotificationsEnabled()) {
            listActivity.showNotificationPermissionDialog()
        } else {
            val addNewAlarmPlusIntent = Intent(listActivity, ReminderAlarmDetailsActivity::class.java).apply {
                action = "ACTION_NEW_ALARM"
            }
            // Launching through the registered launcher instead of startActivity is what routes
            // the returned result to that launcher's callback.
            listActivity.newAlarmActLauncher.launch(addNewAlarmPlusIntent)
        }
    }
}
