/*
 * Bundles coupon id, discount, day count, subscription type and message, all read-only.
 */
package level.game.model

data class CouponValidationResponse(
    val coupon_id: Int,
    val discount_percentage: Int,
    val coupon_days: Int,
    val id: Int,
    val subscription_type: Int,
    val message: String
)
