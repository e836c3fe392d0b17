/*
 * Expands or collapses the journal section, with its open state held in the activity's
 * isJournalExpanded flag.
 */
package app.ui2

import android.view.View
import androidx.core.content.res.ResourcesCompat
import level.game.R
import level.game.view.activity.myData.MyProfileActivity

/**
 * Toggles the "Journal" section on MyProfileActivity.
 */
class ProfileJournalToggle(
    val activity: MyProfileActivity
) : Function0<Unit> {

    override fun invoke() {
        if (!activity.isJournalExpanded) {
            activity.isJournalExpanded = true
            activity.myProfileBinding.journalContent.visibility = View.VISIBLE
            activity.myProfileBinding.journalArrow.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
            activity.myProfileBinding.journalHeader.background = ResourcesCompat.getDrawable(
                activity.resources, R.drawable.dotted_rect_yellow, null
            )

            // After opening journal, the activity is asked to collapse the mood, body and mind
            // sections.
            activity.collapseMoodSection()
            activity.collapseBodySection()
            activity.collapseMindSection()
        } else {
            // Closing is left entirely to collapseJournalSection; this class does not reset the
            // flag itself.
            activity.collapseJournalSection()
        }
    }
}
