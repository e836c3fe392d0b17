/*
 * Picks the screen that follows the promise trial, checking notifications before login. With
 * notifications off, the turn-on-notifications screen opens whatever the login state. With them
 * on, a false islogin flag opens get-started with ImFromOnboardingBundleAction, and a true one
 * opens the payment page through openClearActivity.
 */
package onboarding

import android.app.NotificationManager
import android.content.Context
import app.alerts.openClearActivity
import app.alerts.openActivity
import level.game.session.SharePreferenceManager
import level.game.view.activity.Onboarding.OnbGetStartedActivity
import level.game.view.activity.Onboarding.OnbPromiseTrialActivity
import level.game.view.activity.Onboarding.OnbTurnOnNotificationsActivity
import level.game.view.activity.payment.PaymentPageActivity

class PromiseTrialNextAction(
    private val activity: OnbPromiseTrialActivity
) : () -> Unit {
    override fun invoke() {
        val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Because this check comes first, the islogin flag is read only when notifications are
        // enabled.
        if (notificationManager.areNotificationsEnabled()) {
            val sharePreferenceManager = SharePreferenceManager.getInstance(activity)
            if (!sharePreferenceManager.getBooleanValue("islogin")) {
                activity.openActivity(
                    OnbGetStartedActivity::class.java,
                    ImFromOnboardingBundleAction
                )
            } else {
                activity.openClearActivity(PaymentPageActivity::class.java, OpenClearPaymentExtras)
            }
        } else {
            activity.openActivity(
                OnbTurnOnNotificationsActivity::class.java,
                OpenOnBoardingTurnOnNotificationsExtras
            )
        }
    }
}
