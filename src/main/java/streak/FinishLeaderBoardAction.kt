package streak

import level.game.view.activity.streak.StreakLeaderBoardActivity

/**
 * "Save your streak": closes the leaderboard so the user can go and complete an activity.
 */
class FinishLeaderBoardAction(private val activity: StreakLeaderBoardActivity) : () -> Unit {
    override fun invoke() {
        // Only finishes; nothing here starts an activity for the user.
        activity.finish()
    }
}
