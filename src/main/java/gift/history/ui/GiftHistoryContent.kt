/*
 * Picks a promo banner or the purchased gift list from the view model's gift history.
 */
package gift.history.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import level.game.feature_gift_subscription.data.GiftHistoryItem

@Composable
fun GiftHistoryContent(
    viewModel: ZaltaLioState,
    itemSpacing: Dp,
    onItemClick: (GiftHistoryItem) -> Unit,
) {
    val giftHistory = viewModel.giftsHistoryList
    // A null history, or a null or empty gift list, shows the banner; for example, one purchased
    // gift shows the list instead.
    if (giftHistory?.purchasedGifts.orEmpty().isEmpty()) {
        PremiumPromoBanner()
    } else if (giftHistory != null) {
        GiftHistoryList(viewModel, itemSpacing.value, giftHistory, onItemClick)
    }
}
