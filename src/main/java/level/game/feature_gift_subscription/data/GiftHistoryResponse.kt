/*
 * Gson model of a gift-history reply: the JSON "data" array fills purchasedGifts, alongside an id.
 */
package level.game.feature_gift_subscription.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GiftHistoryResponse(
    @SerializedName("data")
    val purchasedGifts: List<GiftHistoryItem>,
    val id: Int
)
