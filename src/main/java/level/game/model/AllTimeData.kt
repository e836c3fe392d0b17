/*
 * Groups the all-time and regular streak leaderboards with the current rank and highest streak.
 */
package level.game.model

data class AllTimeData(
    val all_time_streak_leaderboard: ArrayList<StreakLeaderBoardData>,
    val current_rank: Int,
    var current_highest_streak_rank: Int,
    val streak_leaderboard: ArrayList<StreakLeaderBoardData>,
    val current_highest_streak: Int,
)
