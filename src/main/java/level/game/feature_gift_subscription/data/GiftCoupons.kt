/*
 * Groups a list of Coupon entries with a response id and message.
 */
package level.game.feature_gift_subscription.data

import androidx.annotation.Keep

@Keep
data class GiftCoupons(
	val coupons: List<Coupon>,
	val id: Int,
	val message: String
)
