package gift.history.ui

import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import level.game.core.data.PaymentProcessor

/** Leaves the template screen through [onCompleted] once the gift purchase has gone through. */
internal class PurchaseCompletionCoroutine(
    private val state: ZaltaLioState,
    private val onCompleted: () -> Unit,
) {
    /**
     * Unpurchased and failed states stay on the screen (a failure shows its retry panel there).
     */
    fun run() {
        // Both purchased states count, acknowledged or not. onCompleted runs again on every call
        // while the state stays purchased.
        when (state.currentPaymentState) {
            PaymentProcessor.ProductState.PRODUCT_STATE_PURCHASED,
            PaymentProcessor.ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED -> onCompleted()
            else -> Unit
        }
    }
}
