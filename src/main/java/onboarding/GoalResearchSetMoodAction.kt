/*
 * Opens the mood-or-goal screen from goal research, handing openActivity the
 * OpenResearchSaysExtras lambda, which writes imFrom as ResearchSays.
 */
package onboarding

import app.alerts.openActivity
import level.game.view.activity.Onboarding.OnbGoalResearchActivity
import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

class GoalResearchSetMoodAction(
    private val activity: OnbGoalResearchActivity
) : () -> Unit {
    override fun invoke() {
        activity.openActivity(
            OnbSetMoodOrGoalActivity::class.java,
            OpenResearchSaysExtras
        )
    }
}
