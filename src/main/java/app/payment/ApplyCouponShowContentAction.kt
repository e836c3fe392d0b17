/*
 * Shows the content view and hides the loading and empty views in the features box; each !! throws
 * if that view is null in the binding.
 */
package app.payment

import android.view.View
import level.game.view.activity.payment.ApplyCouponWithPaymentMainActivity

class ApplyCouponShowContentAction(private val activity: ApplyCouponWithPaymentMainActivity) :
    () -> Unit {
    override fun invoke() {
        activity.layoutFeaturesBoxBinding.apply {
            loadingView!!.visibility = View.GONE
            contentView!!.visibility = View.VISIBLE
            emptyView!!.visibility = View.GONE
        }
    }
}
