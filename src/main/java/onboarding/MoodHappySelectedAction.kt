package onboarding

import android.view.View
import level.game.R
import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

class MoodHappySelectedAction(
    private val activity: OnbSetMoodOrGoalActivity
) : () -> Unit {
    override fun invoke() {
        activity.setMoodOptions()
        activity.binding.i.visibility = View.VISIBLE
        activity.binding.e.setImageResource(R.drawable.onboarding_set_mood_happy_selected)
        activity.binding.u.setTextColor(activity.getColor(R.color.homeContent))
        activity.saveMoodAndSubmit(2)
        activity.moodName = activity.binding.u.text.toString()
        OnbSetMoodOrGoalActivity.showProgress(activity)
    }
}
