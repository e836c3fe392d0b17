/*
 * Wraps a list of payment options together with message and status text.
 */
package level.game.model

data class PaymentListResponse(
    val `data`: ArrayList<PaymentOptionItems>,
    val msg: String,
    val status: String
)
