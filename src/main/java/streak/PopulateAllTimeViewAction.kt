/*
 * Styles the tabs for All time, then rebinds the newest daily response with its all-time list and
 * highest streak in place of the daily ones.
 */
package streak

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.adapter.StreakLeaderboardAdapter
import level.game.R
import level.game.view.activity.streak.StreakLeaderBoardActivity

/**
 * "All time" tab: the highest streaks' leaderboard and the user's best streak and rank.
 */
class PopulateAllTimeViewAction(private val activity: StreakLeaderBoardActivity) : () -> Unit {
    override fun invoke() {
        val binding = activity.getStreakLeaderBoardBinding()
        binding.txtToday.setTextColor(ContextCompat.getColor(activity, R.color.homeContent))
        binding.txtAllTime.setTextColor(ContextCompat.getColor(activity, R.color.home_icon_selected))
        binding.lineToday.visibility = View.GONE
        binding.lineAllTime.visibility = View.VISIBLE
        // With no response loaded yet, the tab is still restyled but nothing is bound.
        val daily = activity.leaderBoardResponses.lastOrNull() ?: return
        val data = daily.all_time_data
        // copy leaves the stored response unchanged, so the Today tab can rebind its daily values
        // later.
        StreakLeaderBoardActivity.bindLeaderBoard(
            activity, daily.copy(streak_leaderboard = data.all_time_streak_leaderboard, current_streak = data.current_highest_streak)
        )
        (binding.recvStreakLeaderboard.adapter as? StreakLeaderboardAdapter)?.updateData(data.all_time_streak_leaderboard, 2)
        binding.txtMyStreakCopy.text = "My Highest Streak"
    }
}
