/*
 * Opens the payment page from the sleep list, passing a bundle that marks the Sleep origin.
 */
package app.sleep.ui

import app.alerts.openActivity
import level.game.view.activity.payment.PaymentPageActivity
import level.game.view.activity.sleep.SleepListActivity

internal class SleepListPaymentOpener(private val activity: SleepListActivity) : () -> Unit {
    override fun invoke() {
        activity.openActivity(
            PaymentPageActivity::class.java,
            SleepOriginBundle,
        )
    }
}
