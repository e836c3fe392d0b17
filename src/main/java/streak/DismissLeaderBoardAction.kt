package streak

import level.game.view.activity.streak.StreakLeaderBoardActivity

/**
 * Back: closes the calendar when it is open, otherwise the leaderboard.
 */
class DismissLeaderBoardAction(private val activity: StreakLeaderBoardActivity) : () -> Unit {
    override fun invoke() {
        // An open calendar takes Back first; a second Back then closes the screen.
        if (activity.isCalendarVisible) {
            ToggleCalendarViewAction(activity).invoke()
        } else {
            activity.finish()
        }
    }
}
