/*
 * When invoked, opens PaymentPageActivity from the held Context and hands openActivity the
 * BodyBundleInitializer, which marks the bundle as coming from "Body".
 */
package workouts

import android.content.Context
import level.game.view.activity.payment.PaymentPageActivity
import app.alerts.openActivity

class OpenPaymentPageAction(
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        context.openActivity(PaymentPageActivity::class.java, BodyBundleInitializer)
    }

}
