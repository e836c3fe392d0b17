/*
 * Toolbar handler that logs a Downloads tap for Sleep and opens the downloads screen with the
 * Sleep origin and activity type 5.
 */
package app.sleep.ui

import android.view.View
import app.alerts.openActivity
import level.game.view.activity.myData.MyDownloadsActivity
import level.game.view.activity.sleep.SleepListActivity

class DownloadsToolbarClick(private val activity: SleepListActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.trackButtonClick("Downloads", "Sleep", "Toolbar")
        activity.openActivity(MyDownloadsActivity::class.java, SleepTypeBundle)
    }
}
