/*
 * Immutable data class pairing a UserStats payload with message and status strings.
 */
package level.game.model

data class PaymentCancelUserStatsResponse(
    val data: UserStats,
    val message: String,
    val status: String
)
