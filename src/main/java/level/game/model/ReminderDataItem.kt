/*
 * Describes one reminder's type, time, text and activity type; only isScheduled can change after
 * creation.
 */
package level.game.model

data class ReminderDataItem(
    val reminderType: String,
    val reminderHour: Int,
    val reminderMinute: Int,
    var isScheduled: Boolean,
    val reminderTitle: String,
    val reminderBody: String,
    val activityType: Int
)
