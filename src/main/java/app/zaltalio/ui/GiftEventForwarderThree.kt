/*
 * Callback that hands each ZaltaLioAction, imported here under the alias GiftSubscriptionEvents,
 * straight to ZaltaLioViewModel.onEvent.
 */
package app.zaltalio.ui

import level.game.feature_gift_subscription.presentation.ZaltaLioViewModel
import app.zaltalio.ZaltaLioAction as GiftSubscriptionEvents

class GiftEventForwarderThree(private val model: ZaltaLioViewModel)
    : (GiftSubscriptionEvents) -> Unit {
    override fun invoke(p1: GiftSubscriptionEvents) {
        model.onEvent(p1)
    }
}
