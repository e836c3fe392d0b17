/*
 * Holds a status string alongside a Boolean result in data.
 */
package level.game.model

data class PaymentCouponValidationResponse(
    val status: String,
    val data: Boolean
)
