package streak

import app.alerts.openActivityForItem
import level.game.view.activity.streak.StreakRecoveryActivity

/**
 * Begins the first activity offered for recovering the streak; completing it restores the streak.
 */
class OpenMeditationAction(private val activity: StreakRecoveryActivity) : () -> Unit {
    override fun invoke() {
        // If no activities are offered, nothing opens and the recovery screen stays.
        val item = activity.activityItems.firstOrNull() ?: return
        openActivityForItem(activity, item, StreakRecoveryActivity.DEFAULT_INT, "StreakRecovery")
        // Finished after launching, so it is not left in the back stack.
        activity.finish()
    }
}
