/*
 * Holds one leaderboard row: a user, their streak figures and their rank.
 */
package level.game.model

data class StreakLeaderBoardData(
    val name :String,
    val uuid : String,
    val image_url: String,
    val level : String,
    val user_streak: String,
    val user_highest_streak: String,
    val rank : Int
)
