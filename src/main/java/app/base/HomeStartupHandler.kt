/*
 * Runs the home activity's sendSupportEmail each time it is invoked.
 */
package app.base

import level.game.view.activity.HomeActivity

class HomeStartupHandler(private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        activity.sendSupportEmail()
    }
}
