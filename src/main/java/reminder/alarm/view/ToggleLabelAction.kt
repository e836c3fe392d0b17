/*
 * Toggles the reminder label list. When the list is visible, it hides it and sets a down-arrow
 * icon; otherwise it shows the list and sets an up-arrow icon. Any visibility other than VISIBLE,
 * INVISIBLE included, counts as hidden, so the next call opens the list.
 */
package reminder.alarm.view

import android.view.View
import level.game.R
import level.game.view.activity.ReminderAlarm.SetReminderActivity

class ToggleLabelAction(private val setReminderActivity: SetReminderActivity) :
    (() -> Unit) {
    override operator fun invoke() {
        if (setReminderActivity.setReminderBinding.recvReminderLabel.visibility == View.VISIBLE) {
            setReminderActivity.setReminderBinding.labelArrowIcon
                .setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
            setReminderActivity.setReminderBinding.recvReminderLabel.visibility = View.GONE
        } else {
            setReminderActivity.setReminderBinding.labelArrowIcon
                .setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
            setReminderActivity.setReminderBinding.recvReminderLabel.visibility = View.VISIBLE
        }
    }
}
