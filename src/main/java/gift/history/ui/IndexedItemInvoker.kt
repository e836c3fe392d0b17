/*
 * Maps an index to mapper(items[index]); null entries reach the mapper unchanged.
 */
package gift.history.ui

import level.game.feature_gift_subscription.data.GiftHistoryItem

class IndexedItemInvoker(
    private val items: List<GiftHistoryItem?>,
    private val mapper: (Any?) -> Any?
) : Function1<Int, Any?> {
    override fun invoke(p1: Int) = mapper(items[p1])
}
