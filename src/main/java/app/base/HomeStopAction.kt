/*
 * Stops the countdown timer view in the home activity's layout.
 */
package app.base

import level.game.view.activity.HomeActivity

class HomeStopAction(private val activity: HomeActivity) : Function0<Unit>{
    override fun invoke() {
        activity.homeBinding.countdownTimer.stop()
    }
}
