/*
 * Makes the reminder set-time layout visible; ReminderTimeUpdateAction hides it again after a time
 * is applied.
 */
package onboarding

import android.view.View
import level.game.view.activity.Onboarding.OnbSetDailyReminderActivity

class ShowReminderPanelAction(private val activity: OnbSetDailyReminderActivity) : () -> Unit {
    override fun invoke() {
        activity.onbSetDailyReminderBinding.layoutSetTime.visibility = View.VISIBLE
    }

}
