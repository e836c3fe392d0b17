/*
 * Moves from the mood-or-goal screen to language selection through the startActivity helper,
 * passing no extras.
 */
package onboarding

import app.alerts.startActivity
import level.game.view.activity.Onboarding.OnbLanguageSelectionActivity
import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

class MoodOpenLanguageAction(
    private val activity: OnbSetMoodOrGoalActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(OnbLanguageSelectionActivity::class.java)
    }
}
