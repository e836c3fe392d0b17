/*
 * Holds one gift coupon parsed by Gson; JSON key coupon_code fills couponCode.
 */
package level.game.feature_gift_subscription.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Coupon(
	@SerializedName("coupon_code")
	val couponCode: String,
	val redeemed: Boolean
)
