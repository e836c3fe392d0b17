/*
 * Replays the home layout animation first, then opens ZaltaDexActivity with extras that
 * TodayExtras2 fills, all within one call.
 */
package app.base

import app.alerts.startActivityWithExtras
import level.game.view.activity.HomeActivity
import level.game.view.activity.ZaltaDex.ZaltaDexActivity

class HomeZaltaDexLauncher(private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        HomeActivity.animateLayoutIn(activity)
        startActivityWithExtras(
            activity, ZaltaDexActivity::class.java,
            TodayExtras2
        )
    }
}
