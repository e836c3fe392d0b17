/*
 * Same decision as NotificationPermissionAction. If notifications are disabled and the switch is
 * checked, it requests permission; otherwise it opens HomeActivity with onboarding extras.
 */
package onboarding

import android.app.NotificationManager
import android.content.Context
import app.alerts.startActivityWithExtras
import level.game.view.activity.HomeActivity
import level.game.view.activity.Onboarding.OnbTurnOnNotificationsActivity

class NotificationPermissionCheckAction(private val activity: OnbTurnOnNotificationsActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Example: notifications enabled and switch checked make the condition false, so home
            // opens with no permission request.
            if (!notificationManager.areNotificationsEnabled() && onbTurnOnNotificationsBinding.swcNotification.isChecked) {
                requestNotificationPermission()
            } else
                startActivityWithExtras(this, HomeActivity::class.java, OnBoardingActivityBundleSetter)
        }
    }

}
