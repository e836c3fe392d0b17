package app.ui.adapter

import level.game.model.ReminderDataItem

/**
 * Flips the reminder's scheduled flag and passes the reminder to both listener callbacks.
 */
fun ReminderToggleAction(
    reminder: ReminderDataItem,
    adapter: ReminderListAdapter
): () -> Unit = {
    reminder.isScheduled = !reminder.isScheduled
    adapter.listener.onReminderSaved(reminder)
    adapter.listener.onReminderDeleted(reminder)
}
