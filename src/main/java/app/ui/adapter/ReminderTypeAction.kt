/*
 * When invoked, reports this reminder's type and row position through the owning adapter's
 * callback.
 */
package app.ui.adapter

import level.game.model.ReminderListItems

class ReminderTypeAction(val owner: ReminderLabelAdapter,
    val reminder: ReminderListItems,
    val position: Int
) : () -> Unit {
    override fun invoke() {
        owner.callback.onReminderTagChanged(position,reminder.reminderType)
    }
}
