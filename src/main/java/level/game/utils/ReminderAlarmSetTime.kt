package level.game.utils

import level.game.retrofit.repository.ReminderAlarmDatabase

/**
 * Run once a snoozed one-off alarm is done: turns that alarm ("ReminderAlarmID" of the snooze
 * service's alarm details) off in the database, so it is not armed again.
 */
class ReminderAlarmSetTime(
    private val snoozeService: ReminderAlarmSnoozeService,
    private val database: ReminderAlarmDatabase
) : Runnable {
    override fun run() {
        // The id is read from the snooze service's alarm details when the task runs, not when it
        // is built; 0 turns the alarm off.
        database.getReminderAlarmDao().setAlarmEnabled(snoozeService.alarmDetails.getInt("ReminderAlarmID"), 0)
    }
}
