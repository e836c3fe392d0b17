/*
 * Handles connectivity changes for DfadActivity. When the connection returns, it shows a toast and
 * leaves the screen.
 */
package app.base

import app.alerts.EmptyBundleInitAlt
import app.alerts.showToast
import app.alerts.startActivityNewTask
import level.game.view.activity.DfadActivity
import level.game.view.activity.HomeActivity

class DfadConnectivityObserver(private val activity: DfadActivity) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        // A disconnect (false) does nothing.
        if (isConnected) {
            activity.showToast("Internet Available")
            // A task root has no screen beneath it, so Home is started in a new task. Otherwise
            // finishing reveals the previous screen.
            if (activity.isTaskRoot) {
                activity.startActivityNewTask(HomeActivity::class.java, EmptyBundleInitAlt.instance)
            } else {
                activity.finish()
            }
        }
    }
}
