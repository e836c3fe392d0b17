/*
 * Callback that switches the home bottom navigation to the menu3 item and then hides the popup
 * layout.
 */
package app.base

import android.view.View
import level.game.R
import level.game.view.activity.HomeActivity

class HomeMenuSelectNavigation(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.bottomNavigation.selectedItemId = R.id.menu3
        activity.dadPopupBinding.popupLayout.visibility = View.GONE
    }
}
