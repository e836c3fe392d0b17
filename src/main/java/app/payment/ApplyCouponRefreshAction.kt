/*
 * When invoked, calls launchSkuPurchase for the activity's current productId inside the activity's
 * lifecycleScope, so the coroutine is cancelled if the activity is destroyed.
 */
package app.payment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import level.game.view.activity.payment.ApplyCouponWithPaymentMainActivity

class ApplyCouponRefreshAction(private val activity: ApplyCouponWithPaymentMainActivity) :
    () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            ApplyCouponWithPaymentMainActivity.launchSkuPurchase(
                activity,
                activity.productId
            )
        }
    }
}
