package onboarding

import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

/**
 * Callback for an option. Invoking it changes nothing, and the activity is never read.
 */
class MoodSetNoOpAction(
    private val activity: OnbSetMoodOrGoalActivity
) : () -> Unit {
    override fun invoke() {
        // This option has no action.
    }
}
