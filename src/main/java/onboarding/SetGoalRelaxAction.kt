/*
 * Handles a tap on goal cell 10: setGoalOptions runs first, then this cell gets its tick and
 * colour, and goalName takes its label.
 */
package onboarding

import android.view.View
import level.game.R
import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

/**
 * Marks the goal in cell 10 as selected, saves it and shows the continue area.
 */
class SetGoalRelaxAction(private val activity: OnbSetMoodOrGoalActivity) : () -> Unit {
    override fun invoke() {
        activity.setGoalOptions()
        activity.onbSetMoodOrGoalBinding.imgTick10.visibility = View.VISIBLE
        activity.onbSetMoodOrGoalBinding.txtGrid10.setTextColor(activity.getColor(R.color.homeContent))
        activity.goalName = activity.onbSetMoodOrGoalBinding.txtGrid10.text.toString()
        // saveGoal(3) returns the text shown in the body; it runs only after goalName has been
        // set, and showProgress is the last step.
        activity.onbSetMoodOrGoalBinding.txtBody.text = activity.saveGoal(3)
        OnbSetMoodOrGoalActivity.showProgress(activity)
    }
}
