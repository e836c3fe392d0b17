/*
 * Wraps one non-null PaymentSuccessSaveData with message and status strings.
 */
package level.game.model

data class PaymentSuccessSaveResponse(
    val `data`: PaymentSuccessSaveData,
    val message: String,
    val status: String
)
