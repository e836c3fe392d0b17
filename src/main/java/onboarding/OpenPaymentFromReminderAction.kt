/*
 * Leaves the daily-reminder screen for the payment page via openClearActivity, with
 * OnBoardingBundleSetter adding the "imFrom" marker to its bundle.
 */
package onboarding

import app.alerts.openClearActivity
import level.game.view.activity.Onboarding.OnbSetDailyReminderActivity
import level.game.view.activity.payment.PaymentPageActivity

internal class OpenPaymentFromReminderAction(private val activity: OnbSetDailyReminderActivity) : () -> Unit {
    override fun invoke() {
        activity.openClearActivity(PaymentPageActivity::class.java, OnBoardingBundleSetter)
    }
}
