/*
 * Describes one gift history entry; its last three fields are nullable and default to empty, and
 * croppedImageUrl reads JSON key cropped_img_url.
 */
package level.game.feature_gift_subscription.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GiftHistoryItem(
    val couponQuantity: Int,
    val customMessage: String,
    val imgUrl: String,
    val orderId: String,
    val date: String,
    val priceAndCurrency: String? = "",
    val status: String? = "",
    @SerializedName("cropped_img_url")
    val croppedImageUrl: String? = ""
)
