/*
 * Item content for a lazy list of gift history entries: for the row index it is given, it draws a
 * GiftHistoryItemCard with the shared screen state, width and coupon quantity.
 */
package gift.history.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import level.game.feature_gift_subscription.data.GiftHistoryItem

class GiftHistoryItemsRenderer(
    private val items: List<GiftHistoryItem>,
    private val modifier: ZaltaLioState ,
    private val itemWidth: Float,
    private val onItemClick: (GiftHistoryItem) -> Unit
) : Function4<LazyItemScope?, Int, Composer?, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope?,
        p2: Int,
        p3: Composer?,
        p4: Int
    ) {
        // The index comes from the lazy list, so it stays within items only while the list's count
        // equals items.size.
        val item = items[p2]
        // The click lambda is remembered with both callback and item as keys, so each row keeps
        // one closure until either changes.
        GiftHistoryItemCard(
            state = modifier ,
            couponQuantity = item.couponQuantity,
            giftHistoryItem = item,
            itemWidth = itemWidth,
            onClick = remember(onItemClick, item) { {onItemClick(item)} }
        )
    }
}
