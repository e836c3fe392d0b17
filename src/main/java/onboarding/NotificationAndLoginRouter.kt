/*
 * Routes the user onward from the free-trial screen using the system notification setting and the
 * stored islogin flag. With notifications disabled, it opens the turn-on-notifications screen
 * tagged imFrom OnBoarding, whatever the login state. With notifications on, it opens either the
 * get-started screen or the payment page as a new task, each with its own bundle setter.
 */
package onboarding

import android.app.NotificationManager
import android.content.Context
import app.alerts.startActivityNewTask
import app.alerts.startActivityWithExtras
import level.game.session.SharePreferenceManager
import level.game.view.activity.Onboarding.OnbFreeTrialActivity
import level.game.view.activity.Onboarding.OnbGetStartedActivity
import level.game.view.activity.Onboarding.OnbTurnOnNotificationsActivity
import level.game.view.activity.payment.PaymentPageActivity

class NotificationAndLoginRouter(private val activity: OnbFreeTrialActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // With notifications on, logged-out users go to get-started and logged-in users to payment
            if (notificationManager.areNotificationsEnabled())
                if (!SharePreferenceManager.getInstance(this).getBooleanValue("islogin"))
                    // The else after this call belongs to the inner islogin check; the outer else
                    // pairs with areNotificationsEnabled.
                    startActivityWithExtras(
                        this,
                        OnbGetStartedActivity::class.java,
                        OpenActivityBundleSetter
                    ) else startActivityNewTask(
                    this,
                    PaymentPageActivity::class.java,
                    ClearActivityBundleSetter
                )
            else
                startActivityWithExtras(
                    this,
                    OnbTurnOnNotificationsActivity::class.java,
                    ImFromOnboardingBundleAction
                )
        }
    }

}
