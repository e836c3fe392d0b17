/*
 * Toolbar click handler that logs an All Categories tap for Sleep, then shows the list screen's
 * sleep fragment.
 */
package app.sleep.ui

import android.view.View
import level.game.view.activity.sleep.SleepListActivity

class AllCategoriesToolbarClick(
    private val activity: SleepListActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.trackButtonClick("All Categories", "Sleep", "Toolbar")
        activity.showSleepFragment()
    }
}
