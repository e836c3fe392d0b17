package onboarding

import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

/**
 * An action that does nothing, so invoking it leaves the user on the goal screen.
 */
class NoOpGoalAction(private val activity: OnbSetMoodOrGoalActivity) : () -> Unit {
    override fun invoke() {
        // Back is disabled on the goal screen.
    }
}
