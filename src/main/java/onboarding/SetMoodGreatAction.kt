package onboarding

import android.view.View
import level.game.R
import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

/**
 * Marks the mood in cell 00 as selected, saves it and shows the continue area.
 */
class SetMoodGreatAction(private val activity: OnbSetMoodOrGoalActivity) : () -> Unit {
    override fun invoke() {
        activity.setMoodOptions()
        activity.onbSetMoodOrGoalBinding.imgTick00.visibility = View.VISIBLE
        activity.onbSetMoodOrGoalBinding.txtGrid00.setTextColor(activity.getColor(R.color.homeContent))
        activity.moodName = activity.onbSetMoodOrGoalBinding.txtGrid00.text.toString()
        // Mood 1 belongs to cell 00. Unlike the goal actions, this saves and submits in one call
        // and sets no body text.
        activity.saveMoodAndSubmit(1)
        OnbSetMoodOrGoalActivity.showProgress(activity)
    }
}
