package onboarding

import android.view.View
import level.game.R
import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

class MoodMehSelectedAction(
    private val activity: OnbSetMoodOrGoalActivity
) : () -> Unit {
    override fun invoke() {
        activity.setMoodOptions()
        activity.binding.j.visibility = View.VISIBLE
        activity.binding.f.setImageResource(R.drawable.onboarding_set_mood_meh_selected)
        activity.binding.v.setTextColor(activity.getColor(R.color.homeContent))
        activity.saveMoodAndSubmit(4)
        activity.moodName = activity.binding.v.text.toString()
        OnbSetMoodOrGoalActivity.showProgress(activity)
    }
}
