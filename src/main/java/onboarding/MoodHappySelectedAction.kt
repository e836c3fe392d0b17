/*
 * Marks the happy tile (grid 01) as chosen. After setMoodOptions, it shows the tile's tick,
 * selected image and homeContent text colour, submits mood code 2 and shows progress.
 */
package onboarding

import android.view.View
import level.game.R
import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

class MoodHappySelectedAction(
    private val activity: OnbSetMoodOrGoalActivity
) : () -> Unit {
    override fun invoke() {
        activity.setMoodOptions()
        activity.onbSetMoodOrGoalBinding.imgTick01.visibility = View.VISIBLE
        activity.onbSetMoodOrGoalBinding.imgGrid01.setImageResource(R.drawable.onboarding_set_mood_happy_selected)
        activity.onbSetMoodOrGoalBinding.txtGrid01.setTextColor(activity.getColor(R.color.homeContent))
        activity.saveMoodAndSubmit(2)
        // moodName stores the tile's displayed label, not the numeric code.
        activity.moodName = activity.onbSetMoodOrGoalBinding.txtGrid01.text.toString()
        OnbSetMoodOrGoalActivity.showProgress(activity)
    }
}
