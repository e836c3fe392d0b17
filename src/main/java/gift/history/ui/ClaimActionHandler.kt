/*
 * Handles a tap on the coupon claim button, choosing what to do from the redemption state held in
 * the screen state.
 */
package gift.history.ui

import android.content.Context
import app.zaltalio.ZaltaLioAction
import app.zaltalio.GiftASubscriptionState as ZaltaLioState

class ClaimActionHandler(
    private val state: ZaltaLioState,
    private val onEvent: (ZaltaLioAction) -> Unit,
    private val context: Context,
    private val onSuccess: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val redemptionState = state.couponRedemptionState
        // Idle starts redemption by sending the click event with the Android context, Successful
        // runs onSuccess, and any other state ignores the tap.
        when (redemptionState) {
            GiftPurchaseState.Idle -> onEvent(ZaltaLioAction.OnCouponCodeRedeemClicked(context))
            GiftPurchaseState.Successful -> onSuccess()
            else -> {}
        }
    }
}
