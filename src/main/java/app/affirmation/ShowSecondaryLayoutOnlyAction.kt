/*
 * Hides the main layout and shows the toolbar's imgLeftEndBtnFav. The toolbar binding must be set,
 * or the !! throws.
 */
package app.affirmation

import android.view.View
import level.game.view.activity.Affirmation.AffirmationActivity

class ShowSecondaryLayoutOnlyAction(private val activity: AffirmationActivity) : () -> Unit {
    override fun invoke() {
        activity.mainLayoutBinding.mainLayout.visibility = View.GONE
        activity.layoutToolbarBinding!!.imgLeftEndBtnFav.visibility = View.VISIBLE
    }
}
