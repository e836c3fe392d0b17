/*
 * Rebinds the newest stored daily response after updating the tabs; before any response arrives,
 * only the tab selection changes.
 */
package streak

import level.game.view.activity.streak.StreakLeaderBoardActivity

/**
 * "Today" tab: the current streaks' leaderboard.
 */
class LoadLeaderBoardDataAction(private val activity: StreakLeaderBoardActivity) : () -> Unit {
    override fun invoke() {
        activity.updateTabSelection()
        activity.leaderBoardResponses.lastOrNull()?.let { StreakLeaderBoardActivity.bindLeaderBoard(activity, it) }
    }
}
