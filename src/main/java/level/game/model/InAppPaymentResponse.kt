/*
 * Wraps the list of plan items together with the returned status and message strings.
 */
package level.game.model

data class InAppPaymentResponse(
    val data: List<InAppPaymentListItem>,
    val message: String,
    val status: String
)
