/*
 * Wraps a GiftRedeemBody call as a function object, capturing the switch state, its change
 * callback, the modifier, the screen state and the event callback, so Compose can run it later
 * with its own Composer.
 */
package gift.history.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.zaltalio.ZaltaLioAction
import app.zaltalio.GiftASubscriptionState as ZaltaLioState

internal class SubscriptionSwitchLambda(
    private val checked: Boolean,
    private val onCheckedChange: ((Boolean) -> Unit),
    private val modifier: Modifier,
    private val state: ZaltaLioState,
    private val onEvent: (ZaltaLioAction) -> Unit,
    private val changedFlags: Int,
    private val changedFlags1: Int,
) : Function2<Composer?, Int?, Unit> {
    /**
     * Two flag words are passed: the first gets its lowest bit set through updateChangedFlags, and
     * the second goes through unchanged. The incoming p2 is not used.
     */
    override fun invoke(p1: Composer?, p2: Int?) {
        GiftRedeemBody(
            checked,
            onCheckedChange,
            modifier,
            state,
            onEvent,
            p1,
            updateChangedFlags(changedFlags or 1),
            changedFlags1,
        )
    }
}
