/*
 * Handles the reminder screen's continue step. If notifications are disabled, the permission
 * rationale is shown whatever the switch says. Otherwise a checked switch schedules the reminder
 * and an unchecked one goes straight to the payment page.
 */
package onboarding

import android.app.NotificationManager
import android.content.Context
import app.alerts.openClearActivity
import level.game.view.activity.Onboarding.OnbSetDailyReminderActivity
import level.game.view.activity.payment.PaymentPageActivity

internal class ReminderPermissionAction(private val activity: OnbSetDailyReminderActivity) : () -> Unit {
    override fun invoke() {
        if (activity.onbSetDailyReminderBinding.swcAlarmSetNotSetTS.isChecked) {
            val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.areNotificationsEnabled()) {
                activity.scheduleReminder()
            } else {
                activity.showPermissionRationale()
            }
        } else {
            // Unchecked switch: the notification check still runs, so disabled notifications block
            // the move to payment.
            val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.areNotificationsEnabled()) {
                activity.openClearActivity(PaymentPageActivity::class.java, OnBoardingBundleSetter)
            } else {
                activity.showPermissionRationale()
            }
        }
    }
}
