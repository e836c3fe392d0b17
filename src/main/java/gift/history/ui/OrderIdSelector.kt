/*
 * Stateless singleton that maps a gift history item to its order id.
 */
package gift.history.ui

import level.game.feature_gift_subscription.data.GiftHistoryItem

internal object OrderIdSelector : (GiftHistoryItem) -> String {
    override fun invoke(item: GiftHistoryItem): String = item.orderId
}
