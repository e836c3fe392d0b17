/*
 * Reminder list entry with an editable title and description; Serializable allows Java
 * serialization of instances.
 */
package level.game.model

import java.io.Serializable

data class ReminderListItems(val activityType: Int, val reminderType: String, var reminderTitle: String, var reminderDescription: String): Serializable
