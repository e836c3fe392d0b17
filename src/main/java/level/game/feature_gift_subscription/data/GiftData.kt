/*
 * Describes one gift; snake_case JSON keys map through SerializedName, and the other fields are
 * read under their Kotlin names.
 */
package level.game.feature_gift_subscription.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GiftData(
	@SerializedName("coupon_code")
	val couponCode: String,
	val customMessage: String,
	val imgUrl: String,
	val orderId: String,
	@SerializedName("usage_limit_count")
	val usageLimitCount: Int,
	val date: String,
	@SerializedName("header_text")
	val headerText: String,
	@SerializedName("body_text")
	val bodyText: String
)
