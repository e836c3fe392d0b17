/*
 * Handles a tap on goal cell 11: setGoalOptions runs first, then this cell gets its tick and
 * colour, and goalName takes its label.
 */
package onboarding

import android.view.View
import level.game.R
import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

/**
 * Marks the goal in cell 11 as selected, saves it and shows the continue area.
 */
class SetGoalClarityAction(private val activity: OnbSetMoodOrGoalActivity) : () -> Unit {
    override fun invoke() {
        activity.setGoalOptions()
        activity.onbSetMoodOrGoalBinding.imgTick11.visibility = View.VISIBLE
        activity.onbSetMoodOrGoalBinding.txtGrid11.setTextColor(activity.getColor(R.color.homeContent))
        activity.goalName = activity.onbSetMoodOrGoalBinding.txtGrid11.text.toString()
        // saveGoal(4) returns the text shown in the body; it runs only after goalName has been
        // set, and showProgress is the last step.
        activity.onbSetMoodOrGoalBinding.txtBody.text = activity.saveGoal(4)
        OnbSetMoodOrGoalActivity.showProgress(activity)
    }
}
