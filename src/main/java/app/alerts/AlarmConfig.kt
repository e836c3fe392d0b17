package app.alerts

import java.time.LocalDateTime
import java.time.LocalTime

/**
 * One alarm as the reminder list shows it. A repeating alarm keeps only its time of day and the
 * weekdays it repeats on (1 = Monday .. 7 = Sunday); a one-off alarm also keeps its full date and
 * time. [reminderId] is the label index into the list that fillReminderItems builds, [title] the
 * alarm message. Equality is identity, so a picked alarm is found by the same object.
 */
class AlarmConfig private constructor(
    @JvmField var enabled: Boolean,
    @JvmField val alarmTime: LocalTime,
    val alarmDateTime: LocalDateTime?,
    val alarmType: Int,
    val title: String?,
    val reminderId: Int?,
    val repeatDays: ArrayList<Int>?
) {
    /** A repeating alarm at [alarmTime] on [reminders]. */
    constructor(
        isEnable: Boolean,
        alarmTime: LocalTime,
        alarmType: Int,
        message: String,
        alarmLabel: Int,
        reminders: ArrayList<Int>
    ) : this(isEnable, alarmTime, null, alarmType, message, alarmLabel, reminders)

    /** A one-off alarm at [alarmTime]. */
    constructor(
        isEnable: Boolean,
        alarmTime: LocalDateTime,
        alarmType: Int,
        message: String,
        alarmLabel: Int
    ) : this(isEnable, alarmTime.toLocalTime(), alarmTime, alarmType, message, alarmLabel, null)

    /**
     * Reads and writes the same field as enabled, for callers that use the isEnable name.
     */
    var isEnable: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    /**
     * Only the repeating constructor sets repeatDays, so a non-null list, even an empty one, marks
     * a repeating alarm.
     */
    val repeating: Boolean
        get() = repeatDays != null
}
