package streak

import level.game.view.activity.streak.StreakRecoveryActivity

/**
 * Back from the recovery screen closes it.
 */
class FinishRecoveryAction(private val activity: StreakRecoveryActivity) : () -> Unit {
    override fun invoke() {
        // Only finishes; no recovery is used or recorded by this.
        activity.finish()
    }
}
