/*
 * Callback that opens PaymentPageActivity from the body screen, filling the extras with BodyExtras
 * so the origin reads Body.
 */
package level.game.view.fragment.workout

import app.alerts.openActivity
import level.game.view.activity.payment.PaymentPageActivity

class OpenPaymentAction(private val activity: WorkoutBodyActivity) : Function0<Unit> {
    override fun invoke() = activity.openActivity(PaymentPageActivity::class.java,
        BodyExtras
    )
}
