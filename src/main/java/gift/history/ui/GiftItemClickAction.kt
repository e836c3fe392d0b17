/*
 * Binds one gift history item to a click handler, so each call passes that item on.
 */
package gift.history.ui

import level.game.feature_gift_subscription.data.GiftHistoryItem

internal class GiftItemClickAction(
    private val onItemClick: (GiftHistoryItem) -> Unit,
    private val item: GiftHistoryItem,
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
