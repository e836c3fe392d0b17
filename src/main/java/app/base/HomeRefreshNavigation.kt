/*
 * Callback that simply delegates to HomeActivity.openMeditationOrPayment.
 */
package app.base

import level.game.view.activity.HomeActivity

class HomeRefreshNavigation(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.openMeditationOrPayment()
    }
}
