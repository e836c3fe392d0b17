/*
 * Handles a tap on goal cell 01: setGoalOptions runs first, then this cell gets its tick and
 * colour, and goalName takes its label.
 */
package onboarding

import android.view.View
import level.game.R
import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

/**
 * Marks the goal in cell 01 as selected, saves it and shows the continue area.
 */
class SetGoalHabitsAction(private val activity: OnbSetMoodOrGoalActivity) : () -> Unit {
    override fun invoke() {
        activity.setGoalOptions()
        activity.onbSetMoodOrGoalBinding.imgTick01.visibility = View.VISIBLE
        activity.onbSetMoodOrGoalBinding.txtGrid01.setTextColor(activity.getColor(R.color.homeContent))
        activity.goalName = activity.onbSetMoodOrGoalBinding.txtGrid01.text.toString()
        // saveGoal(2) returns the text shown in the body; it runs only after goalName has been
        // set, and showProgress is the last step.
        activity.onbSetMoodOrGoalBinding.txtBody.text = activity.saveGoal(2)
        OnbSetMoodOrGoalActivity.showProgress(activity)
    }
}
