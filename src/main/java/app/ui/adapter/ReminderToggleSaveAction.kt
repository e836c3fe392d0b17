package app.ui.adapter

import level.game.model.ReminderDataItem
import level.game.session.SharePreferenceManager

/**
 * Flips the reminder's scheduled flag, saves the reminder list in the preferences,
 * notifies the listener and refreshes the list.
 */
fun ReminderToggleSaveAction(
    reminder: ReminderDataItem,
    adapter: ReminderListAdapter
): () -> Unit = {
    reminder.isScheduled = !reminder.isScheduled
    SharePreferenceManager.getInstance(adapter.context).saveReminderList(adapter.reminders)
    adapter.listener.onReminderSaved(reminder)
    adapter.notifyDataSetChanged()
}
