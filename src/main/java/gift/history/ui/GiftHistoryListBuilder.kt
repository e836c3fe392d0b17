/*
 * Fills a LazyListScope with purchased gifts sorted newest first, passing the sorted list to the
 * key, content-type and row-content callbacks.
 */
package gift.history.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import level.game.feature_gift_subscription.data.GiftHistoryItem
import level.game.feature_gift_subscription.data.GiftHistoryResponse

class GiftHistoryListBuilder(
    private val itemWidth: Float,
    private val onItemClick: (GiftHistoryItem) -> Unit,
    private val response: GiftHistoryResponse?,
    private val modifier: ZaltaLioState
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {

        // With no response or no purchased gifts, no items are added and the list stays empty.
        if (response == null || response.purchasedGifts == null)  return

        // Sorting once here gives all three index callbacks the same ordered list, so index i
        // names the same gift for key, type and content.
        val sortedGift = response.purchasedGifts.sortedWith(GiftDateComparator())
        // The key callback is built only when OrderIdSelector is non-null, otherwise no key is
        // given; the content type is always null, so all rows share one type.
        p1.items(
            count = sortedGift.size ,
            key = OrderIdSelector?.let { IndexedGiftItemMapper(sortedGift , it) } ,
            contentType = IndexedItemInvoker(sortedGift, NullItemMapper) ,
            itemContent = GiftHistoryItemsRenderer(
                items = sortedGift ,
                modifier = modifier ,
                itemWidth = itemWidth,
                onItemClick = onItemClick
            )
        )
    }
}
