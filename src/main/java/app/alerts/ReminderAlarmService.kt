/*
 * Foreground service that reloads every stored reminder and reschedules it with AlarmManager, then
 * stops itself. onStartCommand goes foreground, loads all reminders on a worker thread and waits,
 * and cancels each reminder's existing broadcast. For each switched-on reminder it then either
 * sets an alarm clock at the next time, or, for a one-off time already past, runs the missed-alarm
 * task and posts a notification. Cancelling and rescheduling happen only below Android 12 or when
 * exact alarms are permitted. onDestroy calls scheduleAlarmWorker when the service stops.
 */
package app.alerts

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.format.DateFormat
import android.content.pm.ServiceInfo
import androidx.core.app.NotificationCompat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import level.game.R
import level.game.model.ReminderAlarmEntity
import level.game.retrofit.repository.ReminderAlarmDatabase
import level.game.utils.ReminderAlarmBroadcastReceiver

class ReminderAlarmService : Service() {
    /**
     * Assigned on every onStartCommand; reading it before then throws.
     */
    lateinit var reminderAlarmDatabase: ReminderAlarmDatabase

    /**
     * Binding is not supported, so the service only works through start requests.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after the stopSelf at the end of onStartCommand, so the worker is scheduled
        // after each pass.
        scheduleAlarmWorker(this)
    }

    companion object {
    const val DEFAULT_FLAGS = 0
    }
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Android 10 and newer require a foreground service type, declared here as data sync; 903
        // is the id of the status notification.
        if (Build.VERSION.SDK_INT >= 29)
            startForeground(903, createNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        else
            startForeground(903, createNotification())

        initWorkManager(this)
        reminderAlarmDatabase = ReminderAlarmDatabase.getInstance(this)
        // The loader fills the AtomicReference on its own thread. Its starting value is an empty
        // list.
        val loadAlarmsTask = LoadAlarmsTask(AtomicReference<Any>(arrayListOf<ReminderAlarmEntity>()),this)
        val loadAlarmsThread = Thread(loadAlarmsTask)
        loadAlarmsThread.start()
        try {
            // join blocks the main thread, which runs onStartCommand, until loading ends. An
            // interrupt is swallowed, and the reference is read as it stands.
            loadAlarmsThread.join()
        } catch (e: InterruptedException) {
        }
        // Unchecked cast. A null or empty list skips all cancelling and scheduling.
        val allDBAlarms = loadAlarmsTask.alarmEntities.get() as ArrayList<ReminderAlarmEntity>?

        if (allDBAlarms != null && allDBAlarms.size > 0) {
            val alarmManager: AlarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Below Android 12 exact alarms need no permission. From 12 on, nothing is cancelled
            // or scheduled unless PlatformApiHelper.canScheduleExactAlarms returns true.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || PlatformApiHelper.canScheduleExactAlarms(alarmManager)) {
                val alarmManager: AlarmManager =
                    getSystemService(Context.ALARM_SERVICE) as AlarmManager

                //Cancel the existing broadcasts before rescheduling the alarms
                for (alarm in allDBAlarms) {

                    //Stop any previous service
                    stopReminderServices(alarm.alarmID,this)

                    // For the lookup to find the alarm, this intent must match the scheduling
                    // intent below in target class and action, and use the same request code,
                    // alarmID; extras play no part in the match.
                    val cancelableReminderAlarmIntent =
                        Intent(this, ReminderAlarmBroadcastReceiver::class.java)
                    cancelableReminderAlarmIntent.action =
                        "level.game.ReminderAlarmDeliverAlarm"
                    cancelableReminderAlarmIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // FLAG_NO_CREATE returns null instead of creating a PendingIntent when none
                    // exists for this alarmID, so only alarms already registered get cancelled.
                    val cancelableReminderAlarmPendingIntent: PendingIntent? =
                        PendingIntent.getBroadcast(
                            this, alarm.alarmID, cancelableReminderAlarmIntent,
                            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
                        )
                    if (cancelableReminderAlarmPendingIntent != null)
                        alarmManager.cancel(cancelableReminderAlarmPendingIntent)
                }

                val alarmManagerNew: AlarmManager =
                    getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Every reminder's old alarm was cancelled above, so a reminder skipped here is
                // left with no pending alarm.
                for (alarm in allDBAlarms) {
                    if (!alarm.isAlarmOn) continue // a reminder switched off stays off
                    val alarmID: Int = alarm.alarmID

                    // The repeat weekdays load the same blocking way. The reference starts null,
                    // so if the task stores nothing the reminder takes the one-off path.
                    val loadRepeatAlarmsTask = LoadRepeatAlarmsTask(AtomicReference<Any>(),this,alarmID)
                    val loadRepeatAlarmsThread = Thread(loadRepeatAlarmsTask)
                    loadRepeatAlarmsThread.start()
                    try {
                        loadRepeatAlarmsThread.join()
                    } catch (e: InterruptedException) {
                    }
                    // Days are compared with ISO weekday numbers, so they must be 1 for Monday
                    // through 7 for Sunday; DayOfWeek.of throws for any other value.
                    val weekDaysToRepeat = loadRepeatAlarmsTask.repeatDays.get() as ArrayList<Int>?

                    val dateOfAlarm = LocalDate.of(
                        alarm.alarmYear,
                        alarm.alarmMonth,
                        alarm.alarmDay
                    )
                    val timeOfAlarm = LocalTime.of(alarm.alarmHour, alarm.alarmMinutes)
                    var dateTimeOfAlarm: LocalDateTime? = null
                    // Repeating applies only with repeat on and at least one weekday; otherwise
                    // the stored date and time are used.
                    if (alarm.isRepeatOn && weekDaysToRepeat != null && weekDaysToRepeat.size > 0) {
                        //Sort so the repeat days are processed in weekday order
                        Collections.sort(weekDaysToRepeat)

                        // Starts today at the alarm's time, and the loop moves it to the next
                        // listed weekday. Example: days [1,3,5], today Wednesday (3) at 10:00,
                        // alarm 09:00. At x=0, day 1 is neither today nor later. At x=1, day 3 is
                        // today but 09:00 has passed, and 3 > 3 fails. At x=2, 5 > 3, so the date
                        // jumps to Friday. With an 11:00 alarm the loop breaks at x=1 and keeps
                        // today.
                        var dateTimeWithTime = LocalDateTime.of(LocalDate.now(), timeOfAlarm)
                        val currentDayOfTheWeek: Int = dateTimeWithTime.dayOfWeek.getValue()

                        for (x in 0 until weekDaysToRepeat.size) {
                            //If the alarm is for today, check if it is in the future or if it is in the past
                            if (weekDaysToRepeat[x] != null && weekDaysToRepeat[x] == currentDayOfTheWeek) {
                                if (timeOfAlarm.isAfter(LocalTime.now()))
                                    break
                            }

                            //Check if the alarm repeat days has any future days to repeat the alarm, if not go to the next occurrence of the earliest day in the list
                            if (weekDaysToRepeat[x] > currentDayOfTheWeek) {
                                dateTimeWithTime =
                                    dateTimeWithTime.with(
                                        TemporalAdjusters.next(
                                            DayOfWeek.of(
                                                weekDaysToRepeat[x]
                                            )
                                        )
                                    )
                                break
                            }

                            // After the last listed day, this wraps to the first listed day: with
                            // days [1,2] on a Friday, it moves to next Monday.
                            // TemporalAdjusters.next is strictly after, so if the only day is
                            // today and its time has passed, the alarm lands a week later.
                            if (x == weekDaysToRepeat.size - 1)
                                dateTimeWithTime =
                                    dateTimeWithTime.with(
                                        TemporalAdjusters.next(
                                            DayOfWeek.of(
                                                weekDaysToRepeat[0]
                                            )
                                        )
                                    )
                        }
                        dateTimeOfAlarm = dateTimeWithTime
                    } else {
                        // One-off reminder at its stored date and time.
                        dateTimeOfAlarm =
                            LocalDateTime.of(dateOfAlarm, timeOfAlarm)
                        //If the datetime is in the past, run the missed alarm task and show a notification
                        if (!dateTimeOfAlarm.isAfter(LocalDateTime.now())){

                            // The missed-alarm task gets 1 and the reminder; its thread is joined,
                            // so it finishes before the notification is posted.
                            val missedReminderAlarmTask = MissedAlarmTask(
                                1,this,
                                alarm
                            )
                            val missedAlarmsThread = Thread(missedReminderAlarmTask)
                            missedAlarmsThread.start()
                            try {
                                missedAlarmsThread.join()
                            } catch (e: InterruptedException) {
                            }

                            //Show the missed alarm as a notification
                            val dBErrorNotificationChannel = NotificationChannel(
                                Integer.toString(623),
                                getString(R.string.notif_channel_error), NotificationManager.IMPORTANCE_HIGH
                            )
                            // Creating channel 623 again for each missed reminder does not make a
                            // duplicate channel.
                            val dBErrorNotificationService: NotificationManager =
                                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            dBErrorNotificationService.createNotificationChannel(
                                dBErrorNotificationChannel
                            )
                            //Building the notification
                            val dBErrorNotificationManager: NotificationManager =
                                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                            // Follows the device's 12/24-hour setting: 21:05 shows as 09:05 PM
                            // with hh:mm a, or as 21:05 with HH:mm. The AM/PM marker follows the
                            // default locale.
                            val timeText: Locale = Locale.getDefault()
                            //Show time in 12 hour format auto-detecting with the user's choice in Android OS time settings
                            val timeFormatter = if (!DateFormat.is24HourFormat(this))
                                DateTimeFormatter.ofPattern("hh:mm a", timeText)
                            else
                                DateTimeFormatter.ofPattern("HH:mm", timeText)

                            val dbErrorNoti = NotificationCompat.Builder(
                                this,
                                Integer.toString(623)
                            ).apply {
                                setContentTitle(
                                    resources.getString(R.string.updateAlarm_alarmMissedTitle)
                                )
                                setContentText(
                                    getString(R.string.updateAlarm_alarmMissedText,timeOfAlarm.format(timeFormatter))
                                )
                                setSmallIcon(R.drawable.notification_small_icon)
                                setPriority(NotificationCompat.PRIORITY_HIGH)
                                setCategory(NotificationCompat.CATEGORY_ERROR)
                                setAutoCancel(true)
                                setDefaults(NotificationCompat.DEFAULT_SOUND)
                                setOngoing(false)
                            }
                            // The id comes from currentTimeSeconds(); notifications posted with an
                            // id already in use replace the earlier one.
                            dBErrorNotificationManager.notify(currentTimeSeconds(), dbErrorNoti.build())
                            // A missed one-off reminder is not rescheduled.
                            continue
                        }
                    }
                    //If the alarm being retrieved has future occurrence, we schedule it
                    if (dateTimeOfAlarm != null) {
                        // The target, action and request code match the cancel lookup above, so a
                        // later run can find and cancel this alarm.
                        val reminderAlarmIntent = Intent(
                            applicationContext,
                            ReminderAlarmBroadcastReceiver::class.java
                        )
                        reminderAlarmIntent.action =
                            "level.game.ReminderAlarmDeliverAlarm"
                        reminderAlarmIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        //Pass on the alarm details stored in a bundle to the receiver
                        val reminderAlarmBundle: Bundle = alarm.getAlarmDetailsInABundle()
                        // The repeat days go into the bundle for the receiver; for a reminder
                        // without repeat data this value may be null.
                        reminderAlarmBundle.putIntegerArrayList(
                            "ReminderAlarmRepeatDays",
                            weekDaysToRepeat
                        )
                        reminderAlarmIntent.putExtra("ReminderAlarmDetails", reminderAlarmBundle)

                        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent
                        // with this alarmID, so the receiver gets the fresh bundle.
                        val reminderAlarmPendingIntent: PendingIntent? =
                            PendingIntent.getBroadcast(
                                applicationContext, alarm.alarmID, reminderAlarmIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        // The local time is bound to the device's current zone; for example, 09:00
                        // at UTC+2 becomes 07:00 UTC, and seconds times 1000 gives the
                        // milliseconds AlarmManager expects. setAlarmClock below uses the same
                        // PendingIntent as both the fire intent and the alarm-info show intent.
                        val dateTimeOfAlarmNonLocal: ZonedDateTime =
                            dateTimeOfAlarm.atZone(ZoneId.systemDefault())

                        //Schedule as an alarm clock at the computed time
                        alarmManagerNew.setAlarmClock(
                            AlarmManager.AlarmClockInfo(
                                dateTimeOfAlarmNonLocal.toEpochSecond() * 1000,
                                reminderAlarmPendingIntent
                            ),
                            reminderAlarmPendingIntent
                        )
                    }
                }
            }
        }

        // Stops the service whether or not anything was scheduled, which leads to onDestroy.
        stopSelf()

        // If the process dies, the system does not restart the service without a new start
        // request.
        return START_NOT_STICKY
    }


    /**
     * Builds the status notification for startForeground on channel 625. The channel is created
     * first because the NotificationChannel API used here needs Android 8 or newer.
     */
    private fun createNotification(): Notification {
        val notificationChannel =
            NotificationChannel(
                Integer.toString(625),
                resources.getString(R.string.notif_channel_update),
                NotificationManager.IMPORTANCE_HIGH
            )

        val notificationService =
            this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationService.createNotificationChannel(notificationChannel)
        val notification =
            NotificationCompat.Builder(
                this,
                Integer.toString(625)
            ).apply {
                setContentTitle(resources.getString(R.string.app_name))
                setContentText(resources.getString(R.string.updateAlarm_notifMessage))
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                // The raw string equals NotificationCompat.CATEGORY_STATUS.
                setCategory("status")
                setSmallIcon(
                    R.drawable.notification_small_icon
                )
            }
                .build()
        return notification
    }
}
