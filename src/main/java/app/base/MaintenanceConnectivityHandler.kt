/*
 * Handles connectivity changes for MaintenanceActivity. Once connected, it shows a toast and
 * leaves the maintenance screen; a disconnect does nothing.
 */
package app.base

import app.alerts.EmptyBundleInitAlt
import app.alerts.showToast
import app.alerts.startActivityNewTask
import level.game.view.activity.HomeActivity
import level.game.view.activity.MaintenanceActivity

class MaintenanceConnectivityHandler(private val activity: MaintenanceActivity) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        if (isConnected) {
            activity.showToast("Internet Available")
            // A task root has nothing beneath it, so Home is launched in a new task instead of
            // just finishing.
            if (activity.isTaskRoot) {
                activity.startActivityNewTask(HomeActivity::class.java, EmptyBundleInitAlt.instance)
            } else {
                activity.finish()
            }
        }
    }
}
