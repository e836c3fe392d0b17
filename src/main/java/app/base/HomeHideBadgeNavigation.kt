/*
 * Callback that hides the home screen's popup layout when it is invoked.
 */
package app.base

import android.view.View
import level.game.view.activity.HomeActivity

class HomeHideBadgeNavigation(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.dadPopupBinding.popupLayout.visibility = View.GONE
    }
}
