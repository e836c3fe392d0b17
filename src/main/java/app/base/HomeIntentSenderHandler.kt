/*
 * Completes the in-app update if an install was already requested. Otherwise it starts the update
 * with intentSenderLauncher, which must be non-null at this point.
 */
package app.base

import level.game.view.activity.HomeActivity

class HomeIntentSenderHandler(private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        if (activity.updateManager.installRequested)
            activity.updateManager.appUpdateManager.completeUpdate()
        else
            activity.updateManager.startUpdate(activity.intentSenderLauncher!!)
    }
}
