/*
 * Holds a snoozed reminder alarm as a foreground service until it rings again or is cancelled.
 * onStartCommand reads the alarm bundle and snooze count, posts a silent notification, takes a
 * partial wake lock, registers the CANCEL_ALARM receiver and starts a countdown to the snoozed
 * ring time. Each minute the countdown reposts the notification, and when it ends it passes the
 * same bundle and count to ReminderAlarmRingService. The notification's cancel action reaches
 * cancelAlarm, which drops pending deliveries, schedules the next repeat or runs
 * ReminderAlarmSetTime, then stops the service. The companion fields show whether the notification
 * is up and which alarm ID is held.
 */
package level.game.utils

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings

import android.content.pm.ServiceInfo

import androidx.core.app.NotificationCompat

import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.chrono.ChronoZonedDateTime
import java.time.temporal.TemporalAdjusters
import java.util.Collections
import java.util.Objects

import androidx.core.content.ContextCompat
import app.task.SnoozeTask

import level.game.R
import level.game.retrofit.repository.ReminderAlarmDatabase

import app.alerts.PlatformApiHelper
import app.alerts.currentTimeSeconds
import app.alerts.initWorkManager
import app.alerts.scheduleAlarmWorker

class ReminderAlarmSnoozeService : Service() {
    /**
     * Snoozes taken so far, read from the start intent. It multiplies the snooze length to find
     * the ring time and is passed on unchanged to the ring service.
     */
    private var numberOfTimesSnoozed: Int = 0
    private var countDownTimerForSnooze: MyCountDownTimer? = null
    /**
     * Replaced on every start. It supplies the ID, date, time, snooze length, repeat flag and
     * message read below.
     */
    @JvmField var alarmDetails: Bundle = Bundle()
    /**
     * Is true from onStartCommand until cancelAlarm or the timer's onFinish. onDestroy reads it to
     * decide whether to cancel.
     */
    private var isSnoozing = false

    private lateinit var notificationManager: NotificationManager
    /**
     * Gets a new value on every start. The same value is used by startForeground and by the cancel
     * in onDestroy.
     */
    private var alarmNotificationId = 0

    //wake lock
    private var wakeLock: PowerManager.WakeLock? = null
    //wake lock over

    companion object {
        /**
         * Set true only after startForeground succeeds, and reset in onDestroy.
         */
        var isForegroundRunning: Boolean = false
        /**
         * Becomes -1 after destroy. cancelAlarm uses it as the request code to find the pending
         * delivery.
         */
        var currentAlarmID: Int = 0
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelAlarm ends in stopSelf, which leads back here. It clears isSnoozing first, so this
        // branch does not run a second time.
        if (isSnoozing){
            cancelAlarm()
        }
        //checking if timer has been initialized
        try {
            // The !! throws when no timer was created, and the empty catch absorbs it.
            countDownTimerForSnooze!!.cancel()
        }
        catch (e:Exception){

        }
        // These steps share one try, so an exception at any step skips every step after it.
        try {
            wakeLock!!.release()
            unregisterReceiver(cancelAlarmReceiver)
            isForegroundRunning = false
            currentAlarmID = -1
            notificationManager.cancel(alarmNotificationId)

        }
        catch (e : Exception){

        }
    }

    /**
     * Day numbers from 1 (Monday) to 7 (Sunday), as passed to DayOfWeek.of in cancelAlarm. The
     * field is public, and this class only ever sets it to null.
     */
    @JvmField var repeatDays: ArrayList<Int>? = null

    /**
     * Reacts only to CANCEL_ALARM, the action carried by the notification button.
     */
    private val cancelAlarmReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "CANCEL_ALARM" -> {
                    cancelAlarm()
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Throws if the intent has no extras or no ReminderAlarmDetails bundle.
        alarmDetails = Objects.requireNonNull(intent.extras)!!.getBundle("ReminderAlarmDetails")!!

        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager


        alarmNotificationId = currentTimeSeconds()


        //start foregroud code
        startForegroundNotification()

        //setting is snoozing to be true over
        isSnoozing = true


        //creating wake lock
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        val wakeLockTag = "LevelGame:WakeLockTag"
        wakeLock =
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag)
        //creating wake lock over



        initWorkManager(this)

        currentAlarmID = alarmDetails.getInt("ReminderAlarmID")

        // getInt returns 0 when the key is missing, so the countdown then targets the original
        // alarm time.
        numberOfTimesSnoozed = intent.extras!!.getInt("numberOfTimesSnoozed")


        val cancelReceiverIntentFilter = IntentFilter()
        cancelReceiverIntentFilter.addAction("CANCEL_ALARM")
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within this app.
        ContextCompat.registerReceiver(
            this,
            cancelAlarmReceiver,
            cancelReceiverIntentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        //setting time left to show uptill we are suppossed to be sleeping
        val alarmReminderYear: Int = alarmDetails.getInt("ReminderAlarmYear")
        val alarmReminderMonth: Int = alarmDetails.getInt("ReminderAlarmMonth")
        val alarmReminderDay: Int = alarmDetails.getInt("ReminderAlarmDay")
        val alarmReminderHour: Int = alarmDetails.getInt("ReminderAlarmHour")
        val alarmReminderMinute: Int = alarmDetails.getInt("ReminderAlarmMinute")
        // Built in the device's default zone with seconds and nanoseconds set to zero.
        val alarmTime = ZonedDateTime.of(
            LocalDateTime.of(
                alarmReminderYear,
                alarmReminderMonth,
                alarmReminderDay,
                alarmReminderHour,
                alarmReminderMinute,
                0,
                0
            ), ZoneId.systemDefault()
        )
        //adding the time for which we were sleeping to the initial alarm time
        var alarmTimePostSnooze = alarmTime
            .plusMinutes(numberOfTimesSnoozed.toLong() * alarmDetails.getInt("ReminderSnoozeTime"))
        //calculating current time
        val currentTime = ZonedDateTime.now()
        // Example: a 07:00 alarm with a 5-minute snooze taken twice rings at 07:10, and at
        // 07:05:30 this gives 270000. Because of abs, a ring time already past yields its distance
        // in the past rather than zero.
        val millisTillAlarmTimePostSnooze = Math.abs(Duration.between(currentTime, alarmTimePostSnooze).toMillis())
        // The timeout keeps the CPU awake until 5 s after the countdown ends, after which the lock
        // releases itself.
        wakeLock?.acquire(millisTillAlarmTimePostSnooze + 5000)

        countDownTimerForSnooze =
            MyCountDownTimer(millisTillAlarmTimePostSnooze)
        countDownTimerForSnooze!!.start()

        // Repeating alarms start SnoozeTask on a new thread. Non-repeating alarms clear
        // repeatDays, so cancelAlarm takes the one-shot path.
        if (alarmDetails.getBoolean("ReminderAlarmRepeatStatus")) {
            val database = ReminderAlarmDatabase.getInstance(this)
            val thread = Thread(SnoozeTask(1, this, database))
            thread.start()
        } else {
            repeatDays = null
        }

        // The system will not recreate the service after killing it.
        return START_NOT_STICKY
    }

    /**
     * Called at start and on every timer tick. Any exception is swallowed and isForegroundRunning
     * keeps its previous value.
     */
    private fun startForegroundNotification() {
        try {
            // From API 29 the service declares the media-playback foreground type.
            if (Build.VERSION.SDK_INT >= 29) {
                startForeground(
                    alarmNotificationId,
                    createNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                )
            } else {
                startForeground(alarmNotificationId, createNotification())
            }
            isForegroundRunning = true
        } catch (e: Exception) {
        }
    }

    /**
     * Registers the channel on every call. Its sound is null, so posts on this channel make no
     * sound.
     */
    private fun createNotification(): Notification {
        val notificationChannelId = 622.toString()
        val notificationChannel = NotificationChannel(
            notificationChannelId,
            getString(R.string.notif_channel_name_snoozed_alarms),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setSound(null, null)
        }
        notificationManager.createNotificationChannel(notificationChannel)

        val cancelIntent = Intent().apply {
            action = "CANCEL_ALARM"
        }
        // The request code is fixed and FLAG_UPDATE_CURRENT is set, so every call reuses one
        // pending intent.
        val cancelPendingIntent = PendingIntent.getBroadcast(
            this,
            5017,
            cancelIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

// Create the cancel action
        val cancelAction = NotificationCompat.Action.Builder(
            R.drawable.notification_small_icon,
            getString(R.string.notifAction),
            cancelPendingIntent
        ).build()

        val alarmNotificationBuilder = NotificationCompat.Builder(this, notificationChannelId).apply {
            setContentTitle(getString(R.string.app_name))
            setContentText(getString(R.string.notifContent_snooze))
            priority = Notification.PRIORITY_HIGH
            setCategory(Notification.CATEGORY_ALARM)
            setSmallIcon(R.drawable.notification_small_icon)
            // Stops the per-minute reposts from alerting the user again.
            setOnlyAlertOnce(true)
            addAction(cancelAction)
        }

        // When a message is present, it replaces the default text and shows expanded.
        val message: String? = alarmDetails.getString("ReminderAlarmMessage", null)
        if (message != null) {
            alarmNotificationBuilder.apply {
                setContentTitle(getString(R.string.app_name))
                setContentText(message)
                setStyle(NotificationCompat.BigTextStyle().bigText(message))
            }
        }

        return alarmNotificationBuilder.build()
    }

    private fun cancelAlarm() {
        // Stops the countdown so that onFinish cannot start the ring service afterwards.
        countDownTimerForSnooze!!.cancel()
        val alarmManager =
            getSystemService(ALARM_SERVICE) as AlarmManager
        val snoozeIntent = Intent(this, ReminderAlarmBroadcastReceiver::class.java)
            .setAction("level.game.ReminderAlarmDeliverAlarm")
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("ReminderAlarmDetails", alarmDetails)
        // FLAG_NO_CREATE returns null when nothing matches. Matching uses the action, component
        // and request code, and ignores extras.
        val snoozePendingIntent =
            PendingIntent.getBroadcast(
                this,
                currentAlarmID,
                snoozeIntent,
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            )
        if (snoozePendingIntent != null) {
            alarmManager.cancel(snoozePendingIntent)
        }

        // Created here but started only on the non-repeating path below.
        val workerThread = Thread(
            ReminderAlarmSetTime(
                this, ReminderAlarmDatabase.getInstance(this)
           )
        )

        val alarmManager2 =
            getSystemService(ALARM_SERVICE) as AlarmManager
        val snoozeIntent2 = Intent(applicationContext, ReminderAlarmBroadcastReceiver::class.java)
            .setAction("level.game.ReminderAlarmDeliverAlarm")
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The same lookup as above, keyed by the bundle's ID through the application context.
        val snoozePendingIntent2 = PendingIntent.getBroadcast(
            applicationContext,
            alarmDetails.getInt("ReminderAlarmID"),
            snoozeIntent2,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        if (snoozePendingIntent2 != null) {
            alarmManager2.cancel(snoozePendingIntent2)
        }

        val repeatDays = getRepeat()

        // The repeat path requires both the repeat flag and a non-empty repeatDays. The list is
        // then sorted in place.
        if (alarmDetails.getBoolean("ReminderAlarmRepeatStatus", false) && repeatDays != null && repeatDays.size > 0) {
            var nextOccurrenceInteger: Int
            val alarmReminderHour: Int = alarmDetails.getInt("ReminderAlarmHour")
            val alarmReminderMinute: Int = alarmDetails.getInt("ReminderAlarmMinute")
            val alarmTimeJavaObject =
                LocalTime.of(alarmReminderHour, alarmReminderMinute)

            //sorting repeat days from smallest to largest
            Collections.sort(repeatDays)

            //finding the next occurrence of alarm
            var nextOccurrence: LocalDateTime =
                LocalDateTime
                    .of(LocalDate.now(), alarmTimeJavaObject)
            // An ISO day number from 1 to 7, compared with the sorted repeatDays.
            val currentDay = nextOccurrence.dayOfWeek.value
            // Example: days [1,3,5], today Wednesday at 09:00, alarm 08:00. Day 3 matches but its
            // time has passed, so 5 picks Friday 08:00. On a Friday at 09:00 the last index wraps
            // to next Monday. If the alarm is still later today, the loop breaks and the date
            // stays today.
            for (i in repeatDays.indices) {
                if (repeatDays[i] == currentDay) {
                    if (alarmTimeJavaObject.isAfter(LocalTime.now())) {
                        break
                    }
                } else if (repeatDays[i] > currentDay) {
                    nextOccurrenceInteger = repeatDays[i]
                    nextOccurrence = nextOccurrence.with(
                        TemporalAdjusters.next(
                            DayOfWeek.of(nextOccurrenceInteger)
                        )
                    )
                    break
                }
                if (i == repeatDays.size - 1) {
                    nextOccurrenceInteger = repeatDays[0]
                    // TemporalAdjusters.next is strictly after today, so a single-day list like
                    // [3] checked on a Wednesday after the alarm time gives the following
                    // Wednesday.
                    nextOccurrence = nextOccurrence.with(
                        TemporalAdjusters.next(
                            DayOfWeek.of(nextOccurrenceInteger)
                        )
                    )
                }
            }
            nextOccurrence = nextOccurrence.withSecond(0)

            //scheduling the next occurrence of the repeating alarm
            val intent = Intent(
                applicationContext,
                ReminderAlarmBroadcastReceiver::class.java
            )
                .setAction("level.game.ReminderAlarmDeliverAlarm")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("ReminderAlarmDetails", alarmDetails)
            // Uses the same action and request code as the deliveries cancelled above, so it
            // replaces them.
            val pIntent = PendingIntent.getBroadcast(
                this,
                alarmDetails.getInt("ReminderAlarmID"),
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            // toEpochSecond times 1000 gives the epoch milliseconds that AlarmClockInfo expects.
            val targetTime: ChronoZonedDateTime<*> = ZonedDateTime.of(nextOccurrence, ZoneId.systemDefault())
            val alarmManager = ContextCompat.getSystemService(this, AlarmManager::class.java)!!
            // On Android 12 and later, if exact alarms are denied, the exact-alarm settings screen
            // opens instead and no alarm is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // need to still double check if the user disabled the "alarms and reminders" toggle
                if (PlatformApiHelper.canScheduleExactAlarms(alarmManager)) {
                    alarmManager.setAlarmClock(
                        AlarmManager.AlarmClockInfo(
                            targetTime.toEpochSecond() * 1000,
                            pIntent
                        ), pIntent
                    )
                } else {
                    // request for schedule exact alarm permission
                    startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            } else {
                alarmManager.setAlarmClock(
                    AlarmManager.AlarmClockInfo(targetTime.toEpochSecond() * 1000, pIntent),
                    pIntent
                )
            }

        } else {
            //if alarm is not repeating
            workerThread.start()
            try {
                workerThread.join()
            } catch (e: InterruptedException) {
            }
        }

        scheduleAlarmWorker(this)

        // Cleared before stopSelf so that onDestroy does not call cancelAlarm again.
        isSnoozing = false
        // foregound service has stopped now
        stopForeground(true)
        stopSelf()
    }

    private fun getRepeat(): ArrayList<Int>? {
        return repeatDays
    }

    /**
     * With a 60000 ms interval, onTick reposts the same notification about once a minute until the
     * snooze time.
     */
    inner class MyCountDownTimer(aLong: Long) : CountDownTimer(aLong, 60000) {
        override fun onTick(l: Long) {
            startForegroundNotification()
        }

        override fun onFinish() {
            val intent = Intent(this@ReminderAlarmSnoozeService, ReminderAlarmRingService::class.java)
                .putExtra("ReminderAlarmDetails", alarmDetails)
                .putExtra("numberOfTimesSnoozed", numberOfTimesSnoozed)
            // Cleared so that the onDestroy following stopSelf does not cancel the alarm the ring
            // service now owns.
            isSnoozing = false

            //playing alarm ring tone

            try {
                // If startForegroundService throws, stopSelf is skipped and this service stays
                // running.
                ContextCompat.startForegroundService(this@ReminderAlarmSnoozeService, intent)
                stopSelf()
            } catch (e: java.lang.Exception) {
            }
        }
    }

}
