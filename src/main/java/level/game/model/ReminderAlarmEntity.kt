/*
 * Holds one reminder alarm's settings in mutable properties and copies them into an Android Bundle
 * under fixed string keys. The constructor sets every setting except alarmID, which starts at 0
 * and is only picked up by the bundle if it is assigned before getAlarmDetailsInABundle is called.
 */
package level.game.model

import android.net.Uri
import android.os.Bundle

class ReminderAlarmEntity constructor(
    var alarmHour: Int,
    var alarmMinutes: Int,
    var isAlarmOn: Boolean,
    var isSnoozeOn: Boolean,
    var snoozeTimeInMinutes : Int,
    var snoozeFrequency: Int,
    var alarmVolume : Int,
    var isRepeatOn: Boolean,
    var alarmType: Int,
    var alarmDay: Int,
    var alarmMonth: Int,
    var alarmYear: Int,
    var alarmTone: Uri,
    var alarmMessage: String,
    var alarmLabel: Int,
    var hasUserChosenDate: Boolean
){
    /**
     * Not a constructor parameter, so it stays 0 until assigned after construction.
     */
    var alarmID: Int = 0
    /**
     * Builds a new Bundle on each call from the values held at that moment; any reader must use
     * these exact key strings to get the values back.
     */
    fun getAlarmDetailsInABundle(): Bundle {
        val alarmDetails = Bundle()
        alarmDetails.putInt("ReminderAlarmID",alarmID)
        alarmDetails.putBoolean("ReminderAlarmIsOn",isAlarmOn)
        alarmDetails.putInt("ReminderAlarmHour",alarmHour)
        alarmDetails.putInt("ReminderAlarmMinute",alarmMinutes)
        alarmDetails.putInt("ReminderAlarmDay", alarmDay)
        alarmDetails.putInt("ReminderAlarmMonth", alarmMonth)
        alarmDetails.putInt("ReminderAlarmYear", alarmYear)
        alarmDetails.putInt("ReminderAlarmType",alarmType)
        alarmDetails.putBoolean("ReminderAlarmSnoozeStatus",isSnoozeOn)
        alarmDetails.putBoolean("ReminderAlarmRepeatStatus",isRepeatOn)
        alarmDetails.putInt("ReminderAlarmVolume",alarmVolume)
        alarmDetails.putInt("ReminderSnoozeTime",snoozeTimeInMinutes)
        alarmDetails.putInt("ReminderSnoozeFrequency",snoozeFrequency)
        // Android's Uri implements Parcelable, so the tone is stored with putParcelable rather
        // than as a string.
        alarmDetails.putParcelable("ReminderAlarmTone",alarmTone)
        alarmDetails.putString("ReminderAlarmMessage", alarmMessage)
        alarmDetails.putBoolean("ReminderAlarmIsDateChosen", hasUserChosenDate)
        alarmDetails.putInt("ReminderAlarmLabel",alarmLabel)

        return alarmDetails
    }
}
