/*
 * Invoked as an action, it runs the list screen's back-press handling.
 */
package app.sleep.ui

import level.game.view.activity.sleep.SleepListActivity

internal class SleepListRefreshAction(private val activity: SleepListActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
