/*
 * Opens HomeActivity from the turn-on-notifications screen and lets OnBoardingActivityBundleSetter
 * fill the extras bundle.
 */
package onboarding

import app.alerts.startActivityWithExtras
import level.game.view.activity.HomeActivity
import level.game.view.activity.Onboarding.OnbTurnOnNotificationsActivity

class NotificationHomeNavAction(private val activity: OnbTurnOnNotificationsActivity) : () -> Unit {
    override fun invoke() {
        startActivityWithExtras(activity, HomeActivity::class.java, OnBoardingActivityBundleSetter)
    }

}
