/*
 * Shows the loading and empty views and hides the content view in the features box; each !! throws
 * if that view is null in the binding.
 */
package app.payment

import android.view.View
import level.game.view.activity.payment.ApplyCouponWithPaymentMainActivity

class ApplyCouponShowLoadingAction(private val activity: ApplyCouponWithPaymentMainActivity) :
    () -> Unit {
    override fun invoke() {
        activity.layoutFeaturesBoxBinding.apply {
            loadingView!!.visibility = View.VISIBLE
            contentView!!.visibility = View.GONE
            emptyView!!.visibility = View.VISIBLE
        }
    }
}
