/*
 * Submits mood code 3 and shows progress after setMoodOptions, without marking any tile as
 * selected.
 */
package onboarding

import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

class MoodSelectionAction(
    private val activity: OnbSetMoodOrGoalActivity
) : () -> Unit {
    override fun invoke() {
        activity.setMoodOptions()
        activity.saveMoodAndSubmit(3)
        OnbSetMoodOrGoalActivity.showProgress(activity)
    }
}
