/*
 * No-argument callback that closes the payment-failed screen when invoked.
 */
package app.payment

import level.game.view.activity.payment.PaymentFailedActivity

class FinishActivityLambda(private val activity: PaymentFailedActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
