/*
 * Groups body, journal, mind and mini-game analytics with integer total, streak and longest-streak
 * counts.
 */
package level.game.model

data class ProfileAnalyticsResponse(
    val body: Body,
    val journal: Journal,
    val mind: Mind,
    val mini_games: MiniGames,
    val total: Int,
    val streak: Int,
    val longestStreak: Int
)
