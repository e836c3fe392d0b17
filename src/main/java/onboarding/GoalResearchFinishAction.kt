/*
 * No-argument callback that closes the goal-research screen by finishing it.
 */
package onboarding

import level.game.view.activity.Onboarding.OnbGoalResearchActivity

class GoalResearchFinishAction(
    private val activity: OnbGoalResearchActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
