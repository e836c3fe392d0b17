/*
 * Marks the low tile (grid 11) as chosen. After setMoodOptions, it shows the tile's tick, selected
 * image and homeContent text colour, submits mood code 5 and shows progress.
 */
package onboarding

import android.view.View
import level.game.R
import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

class MoodLowSelectedAction(
    private val activity: OnbSetMoodOrGoalActivity
) : () -> Unit {
    override fun invoke() {
        activity.setMoodOptions()
        activity.onbSetMoodOrGoalBinding.imgTick11.visibility = View.VISIBLE
        activity.onbSetMoodOrGoalBinding.imgGrid11.setImageResource(R.drawable.onboarding_set_mood_low_selected)
        activity.onbSetMoodOrGoalBinding.txtGrid11.setTextColor(activity.getColor(R.color.homeContent))
        activity.saveMoodAndSubmit(5)
        // moodName stores the tile's displayed label, not the numeric code.
        activity.moodName = activity.onbSetMoodOrGoalBinding.txtGrid11.text.toString()
        OnbSetMoodOrGoalActivity.showProgress(activity)
    }
}
