/*
 * Declares storage for reminder alarms and their repeat entries: inserts, listings, repeats by
 * alarm id, updates to enabled state, to status or to the whole alarm, deletion, and paged listing
 * and counting by start and limit. No method suspends, so each call runs on the calling thread.
 * Flags and status values are passed as Int.
 */
package app.data

import level.game.model.ReminderAlarmEntity
import level.game.model.ReminderAlarmRepeatEntity

interface ReminderAlarmDao {
    fun insertAlarm(alarm: ReminderAlarmEntity?)

    fun insertRepeat(repeat: ReminderAlarmRepeatEntity?)

    val allAlarms: ArrayList<ReminderAlarmEntity?>?

    val allRepeats: ArrayList<ReminderAlarmRepeatEntity?>?

    fun getRepeatsForAlarm(alarmId: Int): ArrayList<ReminderAlarmRepeatEntity?>?

    fun setAlarmEnabled(id: Int, isEnabled: Int)

    fun deleteAlarm(id: Int)

    fun updateAlarm(id: Int, time: Int, repeat: Int, status: Int, isEnabled: Int)

    fun getAlarmsInRange(start: Int, limit: Int): ArrayList<ReminderAlarmEntity?>?

    val alarmCount: Int

    fun updateAlarmStatus(id: Int, status: Int)

    fun countAlarmsInRange(start: Int, limit: Int): Int

}
