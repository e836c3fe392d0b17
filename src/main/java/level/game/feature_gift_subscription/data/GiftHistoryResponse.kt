package level.game.feature_gift_subscription.data

import androidx.annotation.Keep

import bn.b_2

@Keep
data class GiftHistoryResponse(
    @b_2("data")
    val purchasedGifts: List<GiftHistoryItem>,
    val id: Int
)
