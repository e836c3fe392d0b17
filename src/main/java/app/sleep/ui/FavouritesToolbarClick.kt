/*
 * Toolbar handler that logs a Favourites tap for Sleep and opens the favourites screen with a
 * bundle carrying only the Sleep origin.
 */
package app.sleep.ui

import android.view.View
import app.alerts.openActivity
import level.game.view.activity.myData.MyFavouritesActivity
import level.game.view.activity.sleep.SleepListActivity

class FavouritesToolbarClick(private val activity: SleepListActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.trackButtonClick("Favourites", "Sleep", "Toolbar")
        activity.openActivity(MyFavouritesActivity::class.java, SleepOriginBundleOnly)
    }
}
