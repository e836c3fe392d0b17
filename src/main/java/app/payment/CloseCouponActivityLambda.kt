/*
 * Click handler that closes the coupon screen; the clicked view is not used.
 */
package app.payment

import android.view.View
import level.game.view.activity.payment.ApplyCouponCodeActivity

class CloseCouponActivityLambda(private val activity: ApplyCouponCodeActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }
}
