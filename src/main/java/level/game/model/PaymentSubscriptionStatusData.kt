/*
 * Pairs a subscription status with its cancellation time, both kept as plain strings.
 */
package level.game.model

data class PaymentSubscriptionStatusData(
    val cancellation_time: String,
    val status: String
)
