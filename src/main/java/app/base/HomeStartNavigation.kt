/*
 * Records the begin-button click, then opens meditation or payment only when
 * HomeActivity.todayActivity is set.
 */
package app.base

import level.game.view.activity.HomeActivity

class HomeStartNavigation(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.trackButtonClick("DFAD Let's begin", "Onboarding", "")

        if (HomeActivity.todayActivity != null) {
            activity.openMeditationOrPayment()
        }
    }
}
