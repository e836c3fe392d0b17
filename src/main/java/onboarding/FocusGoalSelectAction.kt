/*
 * Marks Focus as the chosen goal on the mood-or-goal screen: ticks and highlights the first grid
 * cell, stores goal 1 and shows progress.
 */
package onboarding

import android.view.View
import level.game.R
import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

class FocusGoalSelectAction(private val activity: OnbSetMoodOrGoalActivity) : () -> Unit {
    override fun invoke() {
        // Runs before the cell 00 changes below, so those changes are applied after it.
        activity.setGoalOptions()
        with(activity) {
            onbSetMoodOrGoalBinding.imgTick00.visibility = View.VISIBLE
            onbSetMoodOrGoalBinding.imgGrid00.setImageResource(R.drawable.onboarding_set_goal_target_selected)
            onbSetMoodOrGoalBinding.txtGrid00.setTextColor(getColor(R.color.homeContent))
            goalName = "Focus"
            // saveGoal's return value becomes the body text.
            onbSetMoodOrGoalBinding.txtBody.text = saveGoal(1)
            OnbSetMoodOrGoalActivity.showProgress(this)
        }
    }

}
