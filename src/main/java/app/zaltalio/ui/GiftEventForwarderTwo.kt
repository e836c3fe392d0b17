/*
 * Lets the view model be passed wherever a (ZaltaLioAction) -> Unit callback is expected, and
 * events reach it unchanged.
 */
package app.zaltalio.ui

import level.game.feature_gift_subscription.presentation.ZaltaLioViewModel
import app.zaltalio.ZaltaLioAction as GiftSubscriptionEvents

// Forwards each event to ZaltaLioViewModel.onEvent
class GiftEventForwarderTwo(private val model: ZaltaLioViewModel)
    : (GiftSubscriptionEvents) -> Unit {
    override fun invoke(p1: GiftSubscriptionEvents) {
        model.onEvent(p1)
    }
}
