/*
 * Expands or collapses the body section, with its open state held in the activity's isBodyExpanded
 * flag.
 */
package app.ui2

import android.view.View
import androidx.core.content.res.ResourcesCompat
import level.game.R
import level.game.view.activity.myData.MyProfileActivity

/**
 * Toggles the body-stats section for MyProfileActivity.
 */
class ProfileBodyToggle(
    val activity: MyProfileActivity
) : Function0<Unit> {

    override fun invoke() {
        if (!activity.isBodyExpanded) {
            activity.isBodyExpanded = true
            activity.myProfileBinding.bodyContent.visibility = View.VISIBLE
            activity.myProfileBinding.bodyArrow.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
            activity.myProfileBinding.bodyHeader.background = ResourcesCompat.getDrawable(
                activity.resources, R.drawable.dotted_rect_yellow, null
            )

            // After opening body, the activity is asked to collapse the mood, journal and mind
            // sections.
            activity.collapseMoodSection()
            activity.collapseJournalSection()
            activity.collapseMindSection()
        } else {
            // Closing is left entirely to collapseBodySection; this class does not reset the flag
            // itself.
            activity.collapseBodySection()
        }
    }
}
