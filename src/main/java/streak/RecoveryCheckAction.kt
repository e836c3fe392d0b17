package streak

import android.widget.Toast
import app.alerts.startActivityWithExtras
import level.game.view.activity.streak.StreakLeaderBoardActivity
import level.game.view.activity.streak.StreakRecoveryActivity

/**
 * "Recover streak": opens the recovery screen with the activities to choose from while a recovery
 * is available; otherwise says none is left.
 */
class RecoveryCheckAction(private val activity: StreakLeaderBoardActivity) : () -> Unit {
    override fun invoke() {
        // When updateRecoveryRemaining returns true, the recovery screen opens with the activities
        // whose completion restores the streak.
        if (StreakLeaderBoardActivity.updateRecoveryRemaining(activity)) {
            startActivityWithExtras(activity, StreakRecoveryActivity::class.java) {
                putSerializable("activityListItem", activity.activityListItems)
            }
        } else {
            Toast.makeText(activity, "No streak recovery remaining", Toast.LENGTH_SHORT).show()
        }
    }
}
