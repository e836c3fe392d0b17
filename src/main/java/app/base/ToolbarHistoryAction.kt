/*
 * Logs a My History click with source Toolbar through trackButtonClick, then opens
 * MyHistoryActivity with imFrom set to Toolbar.
 */
package app.base

import app.alerts.startActivityWithExtras
import level.game.view.activity.HomeActivity
import level.game.view.activity.myData.MyHistoryActivity

class ToolbarHistoryAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        val a = activity
        a.trackButtonClick("My History", "Toolbar", "")
        a.startActivityWithExtras(MyHistoryActivity::class.java) {
            putString("imFrom", "Toolbar")
        }
    }
}
