/*
 * Handles an activity result that carries a ReminderAlarmDetails bundle for an existing alarm. On
 * an OK result with data, it cancels the alarm at the old hour and minute through the list
 * activity, rebuilds an alarm entity from the bundle's current fields, and schedules that entity
 * again with the add request code, unless the bundle flags the alarm as deleted.
 */
package reminder.alarm.view

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import level.game.model.ReminderAlarmEntity
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity

class AlarmDeleteResultListener(private val listActivity: ReminderAlarmListActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        result as ActivityResult
        // A cancelled result, or an OK result without data, changes nothing. Once data is present,
        // the extras, the details bundle, the tone parcelable and the message string are all
        // asserted with !!, so a missing one throws.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
            val updatedAlarmDetails =
                data.extras!!.getBundle("ReminderAlarmDetails")!!
            // The old time is cancelled first, so an edited alarm does not stay scheduled at its
            // previous hour and minute; the new time is scheduled further down only if the alarm
            // is kept.
            listActivity.removeAlarm(
                listActivity.deleteRequestCode,
                updatedAlarmDetails.getInt("OLD_ALARM_HOUR"),
                updatedAlarmDetails.getInt("OLD_ALARM_MINUTE")
            )

            // The third argument is always false here. Any int or boolean key missing from the
            // bundle reads as 0 or false.
            val setAlarm = ReminderAlarmEntity(
                updatedAlarmDetails.getInt("ReminderAlarmHour"),
                updatedAlarmDetails.getInt("ReminderAlarmMinute"),
                false,
                updatedAlarmDetails.getBoolean("ReminderAlarmSnoozeStatus"),
                updatedAlarmDetails.getInt("ReminderSnoozeTime"),
                updatedAlarmDetails.getInt("ReminderSnoozeFrequency"),
                updatedAlarmDetails.getInt("ReminderAlarmVolume"),
                updatedAlarmDetails.getBoolean("ReminderAlarmRepeatStatus"),
                updatedAlarmDetails.getInt("ReminderAlarmType"),
                updatedAlarmDetails.getInt("ReminderAlarmDay"),
                updatedAlarmDetails.getInt("ReminderAlarmMonth"),
                updatedAlarmDetails.getInt("ReminderAlarmYear"),
                updatedAlarmDetails.getParcelable("ReminderAlarmTone")!!,
                updatedAlarmDetails.getString("ReminderAlarmMessage")!!,
                updatedAlarmDetails.getInt("ReminderAlarmLabel"),
                updatedAlarmDetails.getBoolean("ReminderAlarmIsDateChosen")
            )
            // When this is true the alarm is only cancelled. When it is false the alarm is
            // rescheduled with its repeat days, which come back as null if the key is absent.
            val alarmDeleteOrNot =
                updatedAlarmDetails.getBoolean("ALARM_DELETE_OR_NOT")
            if (!alarmDeleteOrNot) {
                val repeatDays =
                    updatedAlarmDetails.getIntegerArrayList("ReminderAlarmRepeatDays")
                listActivity.scheduleAlarm(listActivity.addRequestCode, setAlarm, repeatDays)
            }
            }
        }
    }
}
