/*
 * Logs the All Categories toolbar tap for Sleep first, then asks the list screen to show its sleep
 * fragment.
 */
package app.sleep.ui

import android.view.View
import level.game.view.activity.sleep.SleepListActivity

class AllCategoriesToolbarTap(private val activity: SleepListActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.trackButtonClick("All Categories", "Sleep", "Toolbar")
        activity.showSleepFragment()
    }
}
