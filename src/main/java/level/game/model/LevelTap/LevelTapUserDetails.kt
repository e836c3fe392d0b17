/*
 * Holds a user's id, first and last name, email and did as read-only non-null strings.
 */
package level.game.model.LevelTap

data class LevelTapUserDetails(
    val user_id: String,
    val first_name: String,
    val last_name: String,
    val email: String,
    val did: String,
)
