/*
 * Shows the coupon-entry screen: onCreate inflates its binding, sets up insets for the main layout
 * and records the visit with the caller's "imFrom" extra, or an empty string if there is none. It
 * then hands back-arrow and submit clicks to listener objects that are each given this activity.
 */
package level.game.view.activity.payment

import android.os.Bundle
import android.view.ViewGroup
import app.alerts.applyInsetListener
import app.base.BaseActivity
import app.binding.ApplyCouponBinding
import app.payment.ApplyCouponClickListener
import app.payment.CloseCouponActivityLambda

class ApplyCouponCodeActivity : BaseActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Assigned in onCreate before either listener is attached. It is public, as is couponCode, so
     * the listeners holding this activity can reach both.
     */
    lateinit var applyPromoCodeBinding : ApplyCouponBinding

    var couponCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyPromoCodeBinding = ApplyCouponBinding.inflate(layoutInflater)

        setContentView(applyPromoCodeBinding.root)

        applyInsetListener(applyPromoCodeBinding.root, mutableListOf<ViewGroup>(applyPromoCodeBinding.mainLayout))
        trackPageVisit("Apply Coupon", intent.getStringExtra("imFrom") ?: "", "")

        applyPromoCodeBinding.customBackArrow.setOnClickListener(CloseCouponActivityLambda(this))
        applyPromoCodeBinding.btnGoCoupon.setOnClickListener(ApplyCouponClickListener(this))
    }
}
