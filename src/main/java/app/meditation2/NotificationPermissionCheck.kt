/*
 * When the reminder switch is on, checks that the app may post notifications and, on API 31 and
 * later, schedule exact alarms. It asks for whichever permission is missing through a custom
 * dialog, with the activity as its listener. Notifications are checked first, and their dialog
 * returns early, so at most one dialog shows per call. Nothing happens when the switch is off.
 */
package app.meditation2

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.alerts.PlatformApiHelper
import app.alerts.showCustomDialog
import level.game.R
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity

class NotificationPermissionCheck(
    private val activity: MeditationFeedbackJournalActivity,
    private val alarmManager: AlarmManager
) : Function0<Unit> {

    override fun invoke() {
        // The binding exposes reminderSwitch as nullable; the !! makes a missing view throw here.
        val switch = activity.meditationFeedbackJournalBinding.reminderSwitch!!
        val isCheck = switch.isChecked
        if (isCheck) {
            //check if notification access not granted
            val notificationManager =
                activity.getSystemService(Context.NOTIFICATION_SERVICE)
                        as NotificationManager
            if (!notificationManager.areNotificationsEnabled()) {
                // show dialog and ask permission
                val title = activity.getString(R.string.permission2)
                val message = activity.getString(R.string.permission3)
                // Both dialogs pass id 0, the same allow and deleteDialog4 button labels and the
                // same flag; only the title and message differ.
                val positive = activity.getString(R.string.allow)
                val negative = activity.getString(R.string.deleteDialog4)
                showCustomDialog(
                    activity,
                    0,
                    title,
                    message,
                    positive,
                    negative,
                    true,
                    activity
                )
                // Stopping here keeps both dialogs from being shown together.
                return
            }

            //check alarms permission
            if (Build.VERSION.SDK_INT >= 31) {
                //check if exact alarms may not be scheduled
                if (!PlatformApiHelper.canScheduleExactAlarms(alarmManager)) {
                    // show dialog and ask permission
                    val title = activity.getString(R.string.reminderPermission1)
                    val message = activity.getString(R.string.reminderPermission2)
                    val positive = activity.getString(R.string.allow)
                    val negative = activity.getString(R.string.deleteDialog4)
                    // Shown only once notifications are enabled, which is how the activity's
                    // onPositive tells this dialog from the notification one.
                    showCustomDialog(
                        activity,
                        0,
                        title,
                        message,
                        positive,
                        negative,
                        true,
                        activity
                    )
                }
            }
        }
    }
}
