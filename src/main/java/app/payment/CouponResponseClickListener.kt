package app.payment

import android.view.View
import app.alerts.startActivityWithExtras
import level.game.model.CouponValidationResponse
import level.game.view.activity.payment.ApplyCouponCodeActivity
import level.game.view.activity.payment.ApplyCouponWithPaymentMainActivity

/**
 * Continue on an applied coupon: opens the coupon payment screen with the coupon's code and
 * subscription type, and closes the coupon entry screen.
 */
class CouponResponseClickListener(
    private val activity: ApplyCouponCodeActivity,
    private val response: CouponValidationResponse
) : View.OnClickListener {
    override fun onClick(view: View?) {
        startActivityWithExtras(activity, ApplyCouponWithPaymentMainActivity::class.java, CouponExtrasLambda(activity, response))
        // Finished so that back from the payment screen skips coupon entry.
        activity.finish()
    }
}
