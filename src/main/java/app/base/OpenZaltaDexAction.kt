/*
 * Starts ZaltaDexActivity from the home screen, filling its intent extras with TodayExtras.
 */
package app.base

import app.alerts.startActivityWithExtras
import level.game.view.activity.HomeActivity
import level.game.view.activity.ZaltaDex.ZaltaDexActivity

class OpenZaltaDexAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivityWithExtras(ZaltaDexActivity::class.java, extras = TodayExtras)
    }
}
