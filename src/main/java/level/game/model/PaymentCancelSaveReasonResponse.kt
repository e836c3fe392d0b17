/*
 * Holds the reply to saving a cancellation reason: a ReasonData value with message and status
 * text.
 */
package level.game.model

data class PaymentCancelSaveReasonResponse(
    val data: ReasonData,
    val message: String,
    val status: String
)
