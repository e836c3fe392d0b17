/*
 * Holds one date's streak flags: activity done, reward, claimed and last day.
 */
package level.game.model

data class CommitmentStreak(
    val date: String,
    val activity_completed: Boolean,
    val reward: Boolean,
    val claimed: Boolean,
    val isLastDay: Boolean
)
