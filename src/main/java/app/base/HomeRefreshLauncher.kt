/*
 * Replays the home activity's layout entry animation on each call.
 */
package app.base

import level.game.view.activity.HomeActivity

class HomeRefreshLauncher(private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        HomeActivity.animateLayoutIn(activity)
    }
}
