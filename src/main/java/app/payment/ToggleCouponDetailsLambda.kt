/*
 * Expands or collapses the coupon page's FAQ section on each call, using the activity's isReady
 * flag as the toggle state.
 */
package app.payment

import android.view.View
import kotlin.jvm.internal.Lambda
import level.game.R
import level.game.view.activity.payment.ApplyCouponWithPaymentMainActivity

internal class ToggleCouponDetailsLambda(private val activity: ApplyCouponWithPaymentMainActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.apply {
            // When isReady is true, the section opens with an up arrow and the flag becomes false.
            // The next call then collapses it with a down arrow.
            if (isReady) {
                getLayoutFaqBinding().contentView.visibility = View.VISIBLE
                getLayoutFaqBinding().arrowImage!!.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                isReady = false
            } else {
                getLayoutFaqBinding().contentView.visibility = View.GONE
                getLayoutFaqBinding().arrowImage!!.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                isReady = true
            }
        }
    }
}
