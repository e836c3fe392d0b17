/*
 * Streak and commitment figures, reward flags and activity lists for one response.
 */
package level.game.model

/**
 * Only the two recovery counts are vars; every other field is fixed once built.
 */
data class StreakResponse(
    var total_recovery: Int,
    var recovery_remaining: Int,
    val streak: Int,
    val all_activities: ArrayList<StreakActivities>,
    val commitment_active: Boolean,
    val hasActiveRewardsToClaim: Boolean,
    val longestStreak: Int,
    val isTodayReward: Boolean,
    val isLastDay: Boolean,
    val commitement_date_count: Int,
    val completed_commitement: Int,
    val rewards_claimed: Int,
    val commitment_streak: ArrayList<CommitmentStreak>,

)
