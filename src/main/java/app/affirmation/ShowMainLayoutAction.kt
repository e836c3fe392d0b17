/*
 * Shows the main layout and hides the toolbar's imgLeftEndBtnFav. The toolbar binding must be set,
 * or the !! throws.
 */
package app.affirmation

import android.view.View
import level.game.view.activity.Affirmation.AffirmationActivity

class ShowMainLayoutAction(private val activity: AffirmationActivity) : () -> Unit {
    override fun invoke() {
        activity.mainLayoutBinding.mainLayout.visibility = View.VISIBLE
        activity.layoutToolbarBinding!!.imgLeftEndBtnFav.visibility = View.GONE
    }
}
