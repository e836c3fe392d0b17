/*
 * Marks the meh tile (grid 10) as chosen. After setMoodOptions, it shows the tile's tick, selected
 * image and homeContent text colour, submits mood code 4 and shows progress.
 */
package onboarding

import android.view.View
import level.game.R
import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

class MoodMehSelectedAction(
    private val activity: OnbSetMoodOrGoalActivity
) : () -> Unit {
    override fun invoke() {
        activity.setMoodOptions()
        activity.onbSetMoodOrGoalBinding.imgTick10.visibility = View.VISIBLE
        activity.onbSetMoodOrGoalBinding.imgGrid10.setImageResource(R.drawable.onboarding_set_mood_meh_selected)
        activity.onbSetMoodOrGoalBinding.txtGrid10.setTextColor(activity.getColor(R.color.homeContent))
        activity.saveMoodAndSubmit(4)
        // moodName stores the tile's displayed label, not the numeric code.
        activity.moodName = activity.onbSetMoodOrGoalBinding.txtGrid10.text.toString()
        OnbSetMoodOrGoalActivity.showProgress(activity)
    }
}
