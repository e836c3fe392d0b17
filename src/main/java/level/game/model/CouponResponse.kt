/*
 * Coupon code with a whole-number discount percentage; is_valid is typed Int, not Boolean.
 */
package level.game.model

data class CouponResponse(
    val id: Int,
    val message: String,
    val coupon_code: String,
    val discount_percentage: Int,
    val is_valid: Int
)
