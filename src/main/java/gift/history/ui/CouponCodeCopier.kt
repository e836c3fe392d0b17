/*
 * Passes the coupon code at a fixed index of the coupon list to the copy callback each time it is
 * invoked.
 */
package gift.history.ui

import level.game.feature_gift_subscription.data.Coupon

internal class CouponCodeCopier(
    private val onCouponCopied: (String) -> Unit,
    private val coupons: List<Coupon>,
    private val nameIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        onCouponCopied(coupons[nameIndex].couponCode)
    }
}
