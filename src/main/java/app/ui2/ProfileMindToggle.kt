/*
 * Expands or collapses the mind section, with its open state held in the activity's isMindExpanded
 * flag.
 */
package app.ui2

import android.view.View
import androidx.core.content.res.ResourcesCompat
import level.game.R
import level.game.view.activity.myData.MyProfileActivity

/**
 * Toggles the mind section on MyProfileActivity.
 */
class ProfileMindToggle(
    val activity: MyProfileActivity
) : Function0<Unit> {

    override fun invoke() {
        if (!activity.isMindExpanded) {
            activity.isMindExpanded = true
            activity.myProfileBinding.mindContent.visibility = View.VISIBLE
            activity.myProfileBinding.mindArrow.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
            activity.myProfileBinding.mindHeader.background = ResourcesCompat.getDrawable(
                activity.resources, R.drawable.dotted_rect_yellow, null
            )

            // After opening mind, the activity is asked to collapse the mood, body and journal
            // sections.
            activity.collapseMoodSection()
            activity.collapseBodySection()
            activity.collapseJournalSection()
        } else {
            // Closing is left entirely to collapseMindSection; this class does not reset the flag
            // itself.
            activity.collapseMindSection()
        }
    }
}
