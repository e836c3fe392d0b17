/*
 * Copies the order id of an ApplyCouponWithPaymentMainActivity into a Bundle under the orderId
 * key.
 */
package level.game.view.activity.payment

import android.os.Bundle

class OrderIdBundleInitializer(
    private val activity: ApplyCouponWithPaymentMainActivity
) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("orderId", activity.initOrderId)
    }
}
