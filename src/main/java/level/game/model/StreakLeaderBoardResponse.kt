/*
 * Bundles the current streak and rank figures with the leaderboard rows and an AllTimeData value.
 */
package level.game.model

data class StreakLeaderBoardResponse(
    val current_streak : Int,
    val current_rank : Int,
    val current_highest_streak : Int,
    val current_highest_streak_rank : Int,
    val streak_leaderboard: ArrayList<StreakLeaderBoardData>,
    val all_time_data : AllTimeData
)
