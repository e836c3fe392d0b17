package app.base

import app.alerts.startActivityWithExtras
import level.game.view.activity.HomeActivity
import level.game.view.activity.WebViewActivity

/**
 * Replays the home layout animation first, then opens WebViewActivity with the url and title
 * extras that ReligioneBundleWriter supplies.
 */
class HomeWebViewLauncher(private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        HomeActivity.animateLayoutIn(activity)
        startActivityWithExtras(
            activity, WebViewActivity::class.java,
            ReligioneBundleWriter
        )
    }
}
