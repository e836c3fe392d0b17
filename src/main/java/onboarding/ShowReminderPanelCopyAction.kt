/*
 * Shows the reminder set-time layout by setting it VISIBLE, the same step ShowReminderPanelAction
 * performs.
 */
package onboarding

import android.view.View
import level.game.view.activity.Onboarding.OnbSetDailyReminderActivity

class ShowReminderPanelCopyAction(private val activity: OnbSetDailyReminderActivity) : () -> Unit {
    override fun invoke() {
        activity.onbSetDailyReminderBinding.layoutSetTime.visibility = View.VISIBLE
    }

}
