/*
 * Pairs a user id with the claim-from time string for a streak reward.
 */
package level.game.model

data class StreakRewardClaimRequest(
    val can_claim_on_or_after: String,
    val user_id: String,
)
