/*
 * Holds one streak entry, with its reward and claim flags, as immutable values.
 */
package level.game.model

/**
 * Amounts and dates such as xp_awarded and can_claim_on_or_after are strings, so callers must
 * parse them before comparing.
 */
data class StreakItem(
    val activity_id: String,
    val activity_type: String,
    val coins_used: String,
    val completed_at: String,
    val completion_date: String,
    val day: String,
    val id: Int,
    val user_id: String,
    val xp_awarded: String,
    val is_reward: Boolean,
    val is_reward_last: Boolean,
    val reward : String,
    val has_claimed: Boolean,
    val can_claim_on_or_after: String,
    val is_completed: Boolean,
)
