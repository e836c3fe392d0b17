/*
 * No-argument callback that closes the daily-reminder activity it was built with.
 */
package onboarding

import level.game.view.activity.Onboarding.OnbSetDailyReminderActivity

internal class FinishReminderAction(private val activity: OnbSetDailyReminderActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
