/*
 * Starts StreakLeaderBoardActivity from the home screen with StreakLeaderboardExtras, which needs
 * a non-empty HomeActivity.todayResponse.
 */
package app.base

import app.alerts.startActivityWithExtras
import level.game.view.activity.HomeActivity
import level.game.view.activity.streak.StreakLeaderBoardActivity

class OpenStreakLeaderboardAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivityWithExtras(StreakLeaderBoardActivity::class.java, extras = StreakLeaderboardExtras)
    }
}
