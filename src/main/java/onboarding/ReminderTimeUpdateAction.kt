/*
 * Shows the activity's chosen hour and minute in both reminder time labels, then hides the
 * set-time and time-screen layouts.
 */
package onboarding

import android.view.View
import java.util.Calendar
import level.game.view.activity.Onboarding.OnbSetDailyReminderActivity

class ReminderTimeUpdateAction(private val activity: OnbSetDailyReminderActivity) : () -> Unit {
    override fun invoke() {
        // The new Calendar keeps today's date and current seconds; only hour and minute are
        // overwritten. Example: hour 7 and minute 30 give today at 07:30.
        val calendar = Calendar.getInstance()
        with(activity) {
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute
            onbSetDailyReminderBinding.txtReminderTime.text = formatTime(calendar)
            onbSetDailyReminderBinding.txtReminderTimeTS.text = formatTime(calendar)
            onbSetDailyReminderBinding.layoutSetTime.visibility = View.GONE
            onbSetDailyReminderBinding.layoutTimeScreen.visibility = View.GONE
        }
    }

}
