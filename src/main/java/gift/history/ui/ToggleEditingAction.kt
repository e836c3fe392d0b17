/*
 * Sends a gift card visibility toggle event carrying the opposite of the captured state's
 * giftListOpened value; for example, true sends false.
 */
package gift.history.ui

import app.zaltalio.ZaltaLioAction
import app.zaltalio.GiftASubscriptionState as ZaltaLioState

internal class ToggleEditingAction(
    private val onEvent: (ZaltaLioAction) -> Unit,
    private val state: ZaltaLioState,
) : Function0<Unit> {
    override fun invoke() {
        onEvent.invoke(ZaltaLioAction.OnGiftCardsVisibilityToggled(!state.giftListOpened))
    }
}
