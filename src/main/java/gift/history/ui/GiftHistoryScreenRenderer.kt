/*
 * Composable content lambda that draws GiftHistoryList with the screen state, item width, history
 * response and click callback it was built with; the Composer and Int arguments are not used here,
 * and a null response is passed on unchanged.
 */
package gift.history.ui

import androidx.compose.runtime.Composer
import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import level.game.feature_gift_subscription.data.GiftHistoryItem
import level.game.feature_gift_subscription.data.GiftHistoryResponse

class GiftHistoryScreenRenderer(
    private val itemWidth: Float,
    private val onItemClick: (GiftHistoryItem) -> Unit,
    private val response: GiftHistoryResponse?,
    private val modifier: ZaltaLioState
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        GiftHistoryList(
            state = modifier ,
            itemWidth = itemWidth,
            response = response ,
            onItemClick = onItemClick
        )
    }
}
