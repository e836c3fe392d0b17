/*
 * Writes three string entries into a given Bundle: the source screen, the activity's current
 * coupon code and the validated response's subscription type as text.
 */
package app.payment

import android.os.Bundle
import level.game.model.CouponValidationResponse
import level.game.view.activity.payment.ApplyCouponCodeActivity

class CouponExtrasLambda(
    private val activity: ApplyCouponCodeActivity,
    private val response: CouponValidationResponse
) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        it.putString("imFrom", "Apply Coupon")
        it.putString("couponCode", activity.couponCode)
        it.putString("subscriptionTypeForCoupon", response.subscription_type.toString())
    }
}
