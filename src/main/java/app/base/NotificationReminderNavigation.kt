/*
 * Callback for the onboarding remind-me-later button. It records the click, then requests
 * notification permissions if notifications are off. When they are on, it opens the payment page
 * tagged as coming from onboarding.
 */
package app.base

import android.app.NotificationManager
import android.content.Context
import app.alerts.startActivityWithExtras
import androidx.core.app.ActivityCompat
import level.game.view.activity.HomeActivity
import level.game.view.activity.payment.PaymentPageActivity

class NotificationReminderNavigation(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.trackButtonClick("DFAD Remind me later", "Onboarding", "")

        val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // If notificationPermissions is null, nothing is requested and the payment page is not
        // opened.
        if (!notificationManager.areNotificationsEnabled()) {
            activity.notificationPermissions?.let { perms ->
                ActivityCompat.requestPermissions(activity, perms.toTypedArray(), activity.paymentRequestCode)
            }
        } else {
            activity.startActivityWithExtras(PaymentPageActivity::class.java, OnBoardingPaymentExtras)
        }
    }
}
