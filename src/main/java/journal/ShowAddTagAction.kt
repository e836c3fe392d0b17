/*
 * Puts the shared tag form into add mode. When the host is HomeActivity it first records an "Add
 * Category" click. It then sets isAddMode, which SaveTagAction reads, clears the name field, shows
 * the form, and labels both the button and the title with the add string.
 */
package journal

import android.view.View
import level.game.R
import level.game.view.activity.HomeActivity

class ShowAddTagAction(
    private val fragment: JournalTagFragment
) : () -> Unit {

    override fun invoke() {

        if (fragment.activity is HomeActivity) {
            (fragment.activity as HomeActivity)
                .trackButtonClick("Add Category", "Journal Tag", "")
        }

        fragment.isAddMode = true
        fragment.etTagName.setText("")
        fragment.layoutAddEditTag.visibility = View.VISIBLE
        fragment.txtBtnAddEdit.text = fragment.getString(R.string.add)
        fragment.txtAddTagTitle.text = fragment.getString(R.string.add)
    }
}
