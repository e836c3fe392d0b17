/*
 * Keeps an in-memory list of AlarmConfig items next to the rows in ReminderAlarmDatabase, and runs
 * every DAO call on a new Thread. addAlarm, updateAlarmEnabled, refreshAlarmCount and insertAlarm
 * join that thread, so the caller blocks until it ends, while loadAlarms returns at once and
 * signals completion through isLoaded. Alarms are matched by hour and minute: findAlarmIndex finds
 * them in the list, and the DAO's countAlarmsInRange gives the stored id. The list inside
 * alarmList is edited in place, without setValue.
 */
package level.game.retrofit.viewModel

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.alerts.AlarmConfig
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.concurrent.atomic.AtomicInteger
import level.game.model.ReminderAlarmEntity
import level.game.model.ReminderAlarmRepeatEntity
import level.game.retrofit.repository.ReminderAlarmDatabase

class ReminderAlarmViewModel : ViewModel(), LifecycleObserver {

    // LiveData of getting bundle data
    var bundleData: MutableLiveData<Bundle>? = null

    // LiveData of getting ArrayList of alarm
    var alarmList: MutableLiveData<ArrayList<AlarmConfig>>? = null

    // for count of total alarms set
    val alarmCount = MutableLiveData(0)

    val isSaving = MutableLiveData(false)

    val isDeleting = MutableLiveData(false)

    // for checking if the alarms are loaded or not
    val isLoaded = MutableLiveData<Boolean>(false)


    // fetch alarm already set
    fun loadAlarms(requiredDatabase: ReminderAlarmDatabase) {
        // Once a load has posted isLoaded true, later calls return here. A call made while the
        // list already holds a value also skips loading.
        if (isLoaded.value == true) {
            return
        }
        if (alarmList?.value == null) {
            alarmList = MutableLiveData(ArrayList<AlarmConfig>())
            // Rows are appended on this thread straight into the list created above, in the order
            // allAlarms returns them, and isLoaded is posted after the loop ends.
            Thread {
                val alarmDao = requiredDatabase.getReminderAlarmDao()
                // Null rows are skipped. Each entity's date and time fields form the
                // LocalDateTime, and its repeat rows become a list of day values with nulls
                // dropped.
                for (alarmEntity in alarmDao.allAlarms.orEmpty().filterNotNull()) {
                    val alarmTime = LocalDateTime.of(
                        alarmEntity.alarmYear, alarmEntity.alarmMonth, alarmEntity.alarmDay,
                        alarmEntity.alarmHour, alarmEntity.alarmMinutes
                    )
                    alarmList?.value?.add(
                        createAlarmItem(
                            alarmEntity,
                            alarmTime,
                            ArrayList(alarmDao.getRepeatsForAlarm(alarmEntity.alarmID).orEmpty().mapNotNull { it?.repeatDay })
                        )
                    )
                }
                isLoaded.postValue(true)
            }.start()
        }
    }

    // to insert new alarm
    fun addAlarm(
        requiredDatabase: ReminderAlarmDatabase,
        requiredAlarmEntity: ReminderAlarmEntity,
        reminderDaysList: ArrayList<Int>
    ): IntArray {
        // Receives the id computed on the insert thread. It stays 0 if the join below is
        // interrupted before the thread sets it.
        val id = AtomicInteger()
        val insertAlarmThread = Thread {
            // After the insert, countAlarmsInRange for the same hour and minute serves as the
            // alarm id, and one repeat row is inserted under it for each entry in
            // reminderDaysList.
            id.set(requiredDatabase.getReminderAlarmDao().run { insertAlarm(requiredAlarmEntity); countAlarmsInRange(requiredAlarmEntity.alarmHour, requiredAlarmEntity.alarmMinutes).also { alarmId -> reminderDaysList.forEach { insertRepeat(ReminderAlarmRepeatEntity(alarmId, it)) } } })
        }
        insertAlarmThread.start()
        val alarmTime = LocalDateTime.of(
            requiredAlarmEntity.alarmYear, requiredAlarmEntity.alarmMonth, requiredAlarmEntity.alarmDay,
            requiredAlarmEntity.alarmHour, requiredAlarmEntity.alarmMinutes
        )
        val alarm: AlarmConfig
        alarm = createAlarmItem(requiredAlarmEntity, alarmTime, reminderDaysList)
        var index = 0
        // A non-empty list gets the alarm slotted in by time of day. Otherwise a new
        // MutableLiveData holding only this alarm replaces alarmList, and index stays 0.
        if (alarmList != null && alarmList?.value != null && (alarmList?.value
                    ?: arrayListOf()).size != 0
        ) {
            var alarmIndex =
                findAlarmIndex(requiredAlarmEntity.alarmHour, requiredAlarmEntity.alarmMinutes)
            // An existing entry at the same hour and minute is removed first, so adding at that
            // time replaces it.
            if (alarmIndex != -1) {
                alarmList?.value?.removeAt(alarmIndex)
            }
            // the loop below does not run on an empty list
            if (alarmList?.value?.isEmpty() == true) {
                alarmList?.value?.add(alarm)
            } else for (i in 0 until (alarmList?.value ?: arrayListOf()).size) {
                if (alarmList?.value?.get(i)?.alarmTime?.isBefore(
                        alarmTime.toLocalTime()
                    ) == true
                ) {
                    if (i + 1 >= (alarmList?.value ?: arrayListOf()).size) {
                        alarmList?.value?.add(alarm)
                        index = (alarmList?.value ?: arrayListOf()).size - 1
                        break
                    } else if (alarmList?.value?.get(i + 1)?.alarmTime?.isAfter(
                            alarmTime.toLocalTime()
                        ) == true
                    ) {
                        alarmList?.value?.add(i + 1, alarm)
                        index = i + 1
                        break
                    }
                }
                // Reaching the last element without inserting means no earlier slot fitted, so the
                // alarm goes to the front with index 0. For example, 07:00 into 08:00, 10:00.
                if (i == (alarmList?.value ?: arrayListOf()).size - 1) {
                    alarmList?.value?.add(0, alarm)
                    break
                }
            }
        } else {
            alarmList = MutableLiveData(ArrayList<AlarmConfig>())
            alarmList?.value?.add(alarm)
        }
        try {
            insertAlarmThread.join()
        } catch (_: InterruptedException) {

        }
        // setValue is used here, so addAlarm must run on the main thread, after the insert has
        // been awaited.
        if (alarmCount.value == null) {
            alarmCount.value = 1
        } else {
            alarmCount.value = alarmCount.value!! + 1
        }
        return intArrayOf(id.get(), index)
    }

    // find index of alarm in the list of alarm
    fun findAlarmIndex(requiredAlarmHour: Int, requiredAlarmMinute: Int): Int {
        var index = -1
        if (alarmList?.value != null && (alarmList?.value ?: arrayListOf()).size > 0) {
            // Compares each alarmTime with LocalTime.of(hour, minute), and indexOf gives the
            // position of the first equal entry. The result is -1 when the list is null, empty or
            // has no match.
            for (alarm in alarmList?.value ?: arrayListOf()) {
                if (alarm.alarmTime == LocalTime.of(requiredAlarmHour, requiredAlarmMinute)) {
                    index = alarmList?.value?.indexOf(alarm) ?: -1
                    break
                }
            }
        }
        return index
    }

    // enable or disable alarm
    fun updateAlarmEnabled(
        requiredDatabase: ReminderAlarmDatabase, alarmHour: Int, alarmMinute: Int, enabled: Int
    ): Int {
        val index = AtomicInteger()
        // The stored id comes from countAlarmsInRange, and its enabled flag is set to the given
        // value.
        val updateAlarmEnabledThread = Thread {
            index.set(
                requiredDatabase.getReminderAlarmDao().run { countAlarmsInRange(
                    alarmHour,
                    alarmMinute
                ).also { setAlarmEnabled(it, enabled) } }
            )
        }
        updateAlarmEnabledThread.start()
        // Meanwhile, a matching list entry gets isEnable true only when enabled is 1; any other
        // value disables it.
        val position = findAlarmIndex(alarmHour, alarmMinute)
        if (position < (alarmList?.value ?: arrayListOf()).size && position >= 0) {
            val alarm = alarmList?.value?.get(position)
            alarm?.isEnable = enabled == 1
            if (alarm != null) alarmList?.value?.set(position, alarm)
        }
        try {
            updateAlarmEnabledThread.join()
        } catch (_: InterruptedException) {

        }

        // Returns -1 when no entry matched, after the database write has been awaited.
        return position
    }

    // returns list of alarm
    fun getAlarmList(): ArrayList<AlarmConfig> {
        // Returns the list object held in alarmList itself, so a caller's edits change the
        // ViewModel's list. When there is none, a new empty list is returned and is not stored.
        return if (alarmList != null && alarmList?.value != null) {
            alarmList?.value!!
        } else {
            arrayListOf()
        }
    }

    // get total number of alarm
    fun refreshAlarmCount(requiredDatabase: ReminderAlarmDatabase): Int {
        // Blocks until the DAO's alarmCount is read, then writes it with setValue, so call this on
        // the main thread. An interrupted join leaves 0.
        val index = AtomicInteger(0)
        val refreshAlarmCountThread = Thread {
            index.set(requiredDatabase.getReminderAlarmDao().alarmCount)
        }
        refreshAlarmCountThread.start()
        try {
            refreshAlarmCountThread.join()
        } catch (_: InterruptedException) {

        }
        alarmCount.value = index.get()
        return index.get()
    }

    companion object {

        /**
         * Runs countAlarmsInRange for the given hour and minute on a worker thread, waits for it
         * and returns the result, or 0 if the join is interrupted.
         */
        fun insertAlarm(
            requiredDatabase: ReminderAlarmDatabase,
            alarmHour: Int,
            alarmMinute: Int
        ): Int {
            val index = AtomicInteger(0)
            val insertAlarmThread =
                Thread { index.set(requiredDatabase.getReminderAlarmDao().countAlarmsInRange(alarmHour, alarmMinute)) }
            insertAlarmThread.start()
            try {
                insertAlarmThread.join()
            } catch (_: InterruptedException) {

            }
            return index.get()
        }

        // create alarm item to add in the list of alarm
        fun createAlarmItem(
            requiredAlarmEntity: ReminderAlarmEntity,
            alarmLocalDateTime: LocalDateTime,
            reminderDaysList: ArrayList<Int>
        ): AlarmConfig {

            // Repeating alarms keep only the time of day plus the reminder days. One-off alarms
            // keep the full date and time and pass no reminders.
            return if (requiredAlarmEntity.isRepeatOn) {
                AlarmConfig(
                    isEnable = requiredAlarmEntity.isAlarmOn,
                    alarmTime = alarmLocalDateTime.toLocalTime(),
                    alarmType = requiredAlarmEntity.alarmType,
                    message = requiredAlarmEntity.alarmMessage,
                    alarmLabel = requiredAlarmEntity.alarmLabel,
                    reminders = reminderDaysList
                )
            } else {
                AlarmConfig(
                    isEnable = requiredAlarmEntity.isAlarmOn,
                    alarmTime = alarmLocalDateTime,
                    alarmType = requiredAlarmEntity.alarmType,
                    message =  requiredAlarmEntity.alarmMessage,
                    alarmLabel = requiredAlarmEntity.alarmLabel,
                )
            }
        }
    }
}
