package onboarding

import android.view.View
import level.game.R
import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

class MoodLowSelectedAction(
    private val activity: OnbSetMoodOrGoalActivity
) : () -> Unit {
    override fun invoke() {
        activity.setMoodOptions()
        activity.binding.k.visibility = View.VISIBLE
        activity.binding.g.setImageResource(R.drawable.onboarding_set_mood_low_selected)
        activity.binding.w.setTextColor(activity.getColor(R.color.homeContent))
        activity.saveMoodAndSubmit(5)
        activity.moodName = activity.binding.w.text.toString()
        OnbSetMoodOrGoalActivity.showProgress(activity)
    }
}
