/*
 * Routes onward from language selection by the app's notification setting: home when notifications
 * are enabled, otherwise the turn-on-notifications screen. Both paths pass extras that write
 * imFrom as OnBoarding.
 */
package onboarding

import android.app.NotificationManager
import android.content.Context
import app.alerts.openActivity
import level.game.view.activity.HomeActivity
import level.game.view.activity.Onboarding.OnbLanguageSelectionActivity
import level.game.view.activity.Onboarding.OnbTurnOnNotificationsActivity

class LanguageNotificationCheckAction(
    private val activity: OnbLanguageSelectionActivity
) : () -> Unit {
    override fun invoke() {
        val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The setting is read on each invocation, so a changed setting affects the next tap.
        if (notificationManager.areNotificationsEnabled()) {
            activity.openActivity(HomeActivity::class.java, OpenLanguageHomeExtras)
        } else {
            activity.openActivity(
                OnbTurnOnNotificationsActivity::class.java,
                OpenLanguageTurnOnNotificationsExtras
            )
        }
    }
}
