/*
 * Hides the reminder time screen with GONE, so it also takes no layout space.
 */
package onboarding

import android.view.View
import level.game.view.activity.Onboarding.OnbSetDailyReminderActivity

class HideReminderOptionAction(private val activity: OnbSetDailyReminderActivity) : () -> Unit {
    override fun invoke() {
        activity.onbSetDailyReminderBinding.layoutTimeScreen.visibility = View.GONE
    }

}
