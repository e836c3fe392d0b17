/*
 * Wraps a call to GiftScreenContent.showCouponList as a composable function object. It captures
 * the screen state, the index, the coupons, the size and both callbacks, so Compose can render the
 * list later with the Composer it supplies.
 */
package gift.history.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.zaltalio.ZaltaLioAction
import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import level.game.feature_gift_subscription.data.Coupon

/** Lambda for coupon item selection */
internal class CouponListLambda(
    private val state: ZaltaLioState,
    private val index: Int,
    private val coupons: List<Coupon>,
    private val width: Float,
    private val height: Float,
    private val onSelect: (ZaltaLioAction) -> Unit,
    private val onCouponCopied: (String) -> Unit,
    private val changedFlags: Int,
) : Function2<Composer?, Int?, Unit> {
    /**
     * The incoming p2 is not used. Instead, the captured flags get their lowest bit set and pass
     * through updateChangedFlags, then follow the Composer as showCouponList expects.
     */
    override fun invoke(component: Composer?, p2: Int?) {
        GiftScreenContent.showCouponList(
            state,
            index,
            coupons,
            width,
            height,
            onSelect,
            onCouponCopied,
            component,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
