/*
 * Wraps one non-null PaymentSubscriptionStatusData with message and status strings.
 */
package level.game.model

data class PaymentSubscriptionStatusResponse(
    val `data`: PaymentSubscriptionStatusData,
    val message: String,
    val status: String
)
