/*
 * Groups a Data payload with separate message and status strings.
 */
package level.game.model

data class PaymentCreateOrderResponse(
    val data: Data,
    val message: String,
    val status: String
)
