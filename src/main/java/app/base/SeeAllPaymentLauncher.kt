package app.base

import app.alerts.startActivityWithExtras
import level.game.view.activity.SeeAllActivity
import level.game.view.activity.payment.PaymentPageActivity

/**
 * Opens PaymentPageActivity from SeeAllActivity. A new SeeAllExtrasWriter is built on each call,
 * so the payment page receives that screen's current imFrom.
 */
class SeeAllPaymentLauncher(private val activity: SeeAllActivity) : Function0<Unit> {
    override fun invoke() {
        startActivityWithExtras(
            activity,
            PaymentPageActivity::class.java,
            SeeAllExtrasWriter(activity)
        )
    }
}
