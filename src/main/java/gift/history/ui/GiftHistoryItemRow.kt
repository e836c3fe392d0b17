/*
 * Captures one gift history item with its index, size, shared state and click callback, and
 * renders it as a GiftHistoryItemCard whenever it is invoked as a composable lambda.
 */
package gift.history.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import level.game.feature_gift_subscription.data.GiftHistoryItem

class GiftHistoryItemRow(
    private val state: ZaltaLioState,
    private val index: Int,
    private val item: GiftHistoryItem,
    private val size: Float,
    private val onClick: () -> Unit,
    private val changed: Int,
) :
    (Composer, Int) -> Unit {


    /**
     * The incoming int is ignored; the stored changed mask is used instead, with its lowest bit
     * set.
     */
    override fun invoke(composer: Composer, i: Int): Unit {


        return GiftHistoryItemCard(
            state = state,
            index = (index),
            item = item,
            size = (size),
            onClick = onClick,
            composer = (composer),
            changed = updateChangedFlags(changed or 1)
        )
    }


}
