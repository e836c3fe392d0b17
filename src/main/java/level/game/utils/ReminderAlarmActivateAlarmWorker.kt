package level.game.utils

import app.alerts.PlatformApiHelper
import app.alerts.computeAlarmTime
import app.alerts.currentTimeSeconds
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import level.game.R
import level.game.retrofit.repository.ReminderAlarmDatabase

/**
 * Schedules every stored alarm with AlarmManager, skipping those already scheduled, and gives up
 * while an alarm rings or snoozes.
 */
class ReminderAlarmActivateAlarmWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    private val appContext = context
    private var stopRequested = false

    override fun onStopped() {
        // Remember that the work was asked to stop
        this.stopRequested = true
    }

    override fun doWork(): Result {
        this.stopRequested = false
        // If there's an alarm ringing or a snooze scheduled work nothing
        if (ReminderAlarmRingService.isRinging || ReminderAlarmSnoozeService.isForegroundRunning) {
            // A failure result means WorkManager does not rerun this work.
            return Result.failure()
        }
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val myDatabase = ReminderAlarmDatabase.getInstance(appContext)!!
        val all = myDatabase.getReminderAlarmDao()!!.allAlarms?.filterNotNull()
        // A null or empty alarm list succeeds without scheduling anything.
        if (all != null && all.size> 0) {
            // From Android 12, setAlarmClock throws a SecurityException without exact alarm
            // permission, so the user is notified and nothing is scheduled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PlatformApiHelper.canScheduleExactAlarms(alarmManager)) {
                val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val errorChannel = NotificationChannel(
                    623.toString(), appContext.getString(R.string.notif_channel_error),
                    NotificationManager.IMPORTANCE_HIGH
                )
                // Creating a channel that already exists with this id only updates it.
                notificationManager.createNotificationChannel(errorChannel)
                val actionSettings = NotificationCompat.Action.Builder(
                    R.drawable.notification_small_icon,
                    appContext.getString(R.string.error_notif_body), null
                ).build()
                // The channel id must match the one created above.
                val notificationBuilder = NotificationCompat.Builder(appContext, 623.toString())
                notificationBuilder.setContentTitle(appContext.getString(R.string.error_notif_title))
                notificationBuilder.setContentText(appContext.getString(R.string.error_notif_body))
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                notificationBuilder.setCategory(NotificationCompat.CATEGORY_ERROR)
                notificationBuilder.setSmallIcon(R.drawable.notification_small_icon)
                notificationBuilder.setOngoing(true)
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setOnlyAlertOnce(true)
                notificationBuilder.addAction(actionSettings)

                // The id comes from the current time in seconds, so runs in different seconds post
                // separate notifications.
                notificationManager.notify(currentTimeSeconds(), notificationBuilder.build())
                return Result.failure()
            }
            all.forEach { alarm ->
                if (!alarm.isAlarmOn) return@forEach // a reminder switched off stays off

                val repeatDays = myDatabase.getReminderAlarmDao()!!.getRepeatsForAlarm(alarm.alarmID)
                //Creates an intent for the receiver that starts the alarm
                val intent = Intent(appContext.applicationContext,
                    ReminderAlarmBroadcastReceiver::class.java).apply {
                    // Must equal the action ReminderAlarmBroadcastReceiver checks, or the
                    // broadcast is ignored.
                    action = "level.game.ReminderAlarmDeliverAlarm"
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                //Take the alarm details bundle for the intent
                val intentBundle = alarm.getAlarmDetailsInABundle()
                //Add all the days on which the alarm repeats
                intentBundle.putIntegerArrayList(
                    "ReminderAlarmRepeatDays",
                    repeatDays as ArrayList<Int?>?
                )
                //We use the same intent used to start the alarm in the broadcast receiver
                intent.putExtra("ReminderAlarmDetails", intentBundle)
                //FLAG_NO_CREATE only looks up an existing pending intent, so an alarm is not scheduled twice
                if (PendingIntent.getBroadcast(
                        appContext.applicationContext, alarm.alarmID, intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
                    ) == null
                ) {
                    //Only if the alarm isn't already a part of the system's alarm manager we add it
                    val calendarInstance = LocalDate.of(
                        alarm.alarmYear,
                        alarm.alarmMonth,
                        alarm.alarmDay
                    )
                    val clockInstance = LocalTime.of(
                        alarm.alarmHour,
                        alarm.alarmMinutes
                    )
                    // Throws if computeAlarmTime returns null, ending the whole run.
                    val calendarClockInstance = computeAlarmTime(
                        calendarInstance,
                        clockInstance, alarm.isRepeatOn, repeatDays as ArrayList<Int>?
                    )!!
                    // The wall-clock time is read in the device's current time zone.
                    val zonedDateTime = ZonedDateTime.of(calendarClockInstance, ZoneId.systemDefault())
                    // Same request code and intent as the lookup above, so the next run's
                    // FLAG_NO_CREATE finds this alarm; extras do not affect that match.
                    val pendingIntent = PendingIntent.getBroadcast(
                        appContext.applicationContext, alarm.alarmID, intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    // Epoch seconds times 1000 give the milliseconds AlarmManager expects, for
                    // example 60 s becomes 60000 ms.
                    alarmManager.setAlarmClock(
                        AlarmManager.AlarmClockInfo(
                            zonedDateTime.toEpochSecond() * 1000,
                            pendingIntent
                        ), pendingIntent
                    )
                }
                // Stop if the work was asked to stop
                if(this.stopRequested && !isStopped) return Result.failure()
                // Stop if an alarm started ringing or snoozing during the loop
                if (ReminderAlarmRingService.isRinging || ReminderAlarmSnoozeService.isForegroundRunning) {
                    // Checked after each alarm, so alarms scheduled earlier in the loop stay
                    // scheduled.
                    return Result.failure()
                }
            }
            return Result.success()
        } else {
            //If the list is empty don't do anything
            return Result.success()
        }
    }
}
