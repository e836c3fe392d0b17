/*
 * Callbacks for saving or deleting a reminder, and for changing a reminder's integer tag by its
 * id.
 */
package app.callback

import level.game.model.ReminderDataItem

interface ReminderListener {
    fun onReminderSaved(time: ReminderDataItem)
    fun onReminderTagChanged(tag: Int, reminderId: String)
    fun onReminderDeleted(item: ReminderDataItem)
}
