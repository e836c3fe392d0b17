/*
 * Handles an activity result that carries an alarm's details bundle. It first calls
 * ReminderAlarmViewModel.insertAlarm with the activity's database and the alarm's hour and minute.
 * A nonzero return means an alarm already scheduled at that time is cancelled through the list
 * activity. It then builds an alarm entity from the bundle and schedules it with the add request
 * code and the repeat days.
 */
package reminder.alarm.view

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import level.game.model.ReminderAlarmEntity
import level.game.retrofit.viewModel.ReminderAlarmViewModel
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity

class AlarmDetailsResultListener (private val listActivity: ReminderAlarmListActivity):
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        result as ActivityResult
        //Only a successful result with data carries the alarm details
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
            // Both the extras and the details bundle are asserted non-null, so an OK result whose
            // data lacks them throws.
            val alarmDetails = data.extras!!.getBundle("ReminderAlarmDetails")!!
            // The list activity's database is asserted non-null. A zero return skips the cancel
            // step below.
            val deletionDone = ReminderAlarmViewModel.insertAlarm(listActivity.database!!, alarmDetails.getInt(
                "ReminderAlarmHour"),alarmDetails.getInt("ReminderAlarmMinute"))
            //Cancel the alarm already scheduled for the same time
            if (deletionDone != 0) {
                listActivity.removeAlarm(
                    listActivity.deleteRequestCode,
                    alarmDetails.getInt("ReminderAlarmHour"),
                    alarmDetails.getInt("ReminderAlarmMinute"))
            }
            // The tone must be present or this throws. The message falls back to "Message" and the
            // label to 0 when their keys are missing.
            val alarmEntity = ReminderAlarmEntity(
                alarmDetails.getInt("ReminderAlarmHour"),
                alarmDetails.getInt("ReminderAlarmMinute"),
                false,
                alarmDetails.getBoolean("ReminderAlarmSnoozeStatus"),
                alarmDetails.getInt("ReminderSnoozeTime"),
                alarmDetails.getInt("ReminderSnoozeFrequency"),
                alarmDetails.getInt("ReminderAlarmVolume"),
                alarmDetails.getBoolean("ReminderAlarmRepeatStatus"),
                alarmDetails.getInt("ReminderAlarmType"),
                alarmDetails.getInt("ReminderAlarmDay"),
                alarmDetails.getInt("ReminderAlarmMonth"),
                alarmDetails.getInt("ReminderAlarmYear"),
                alarmDetails.getParcelable("ReminderAlarmTone")!!,
                alarmDetails.getString("ReminderAlarmMessage","Message")!!,
                alarmDetails.getInt("ReminderAlarmLabel",0),
                alarmDetails.getBoolean("ReminderAlarmIsDateChosen")
            )
            val repeatDays = alarmDetails.getIntegerArrayList("ReminderAlarmRepeatDays")
            // Scheduling runs whatever insertAlarm returned, so together with the cancel above,
            // the alarm at this hour and minute is replaced rather than duplicated.
            listActivity.scheduleAlarm(listActivity.addRequestCode,alarmEntity,repeatDays)
            }
        }
    }
}
