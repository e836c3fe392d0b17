/*
 * Pairs one alarmID with a single repeatDay, so several days need several instances.
 */
package level.game.model

class ReminderAlarmRepeatEntity(
    var alarmID: Int,
    var repeatDay: Int
)
