/*
 * Maps a list index to mapper(items[index]); an index outside items throws.
 */
package gift.history.ui

import level.game.feature_gift_subscription.data.GiftHistoryItem

class IndexedGiftItemMapper(
    private val items: List<GiftHistoryItem>,
    private val mapper: (Any?) -> Any?
) : Function1<Int, Any?> {
    override fun invoke(p1: Int) = mapper(items[p1])
}
