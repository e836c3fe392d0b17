package app.alerts

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import level.game.utils.ReminderAlarmActivateAlarmWorker
import level.game.utils.ReminderAlarmRingService
import level.game.utils.ReminderAlarmSnoozeService
import level.game.utils.StreakNotificationPublisher

private const val DAY_MS = 24L * 60 * 60 * 1000

/** Channel of the reminder and streak notifications that [StreakNotificationPublisher] posts. */
private const val NOTIFICATION_CHANNEL_ID = "Five Days Notification Channel ID"

private fun createNotificationChannel(context: Context) {
    val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT)
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
}

/**
 * Schedules every stored alarm again in the background ([ReminderAlarmActivateAlarmWorker]); a
 * newer request replaces one still waiting.
 */
fun scheduleAlarmWorker(context: Context) {
    initWorkManager(context)
    WorkManager.getInstance(context).enqueueUniqueWork(
        "ReminderAlarmActivateAlarmWorker",
        ExistingWorkPolicy.REPLACE,
        OneTimeWorkRequest.from(ReminderAlarmActivateAlarmWorker::class.java)
    )
}

/**
 * Ends what alarm [alarmId] has running: its snooze countdown, and the ring service while an
 * alarm rings.
 */
fun stopReminderServices(alarmId: Int, context: Context) {
    if (ReminderAlarmSnoozeService.isForegroundRunning && ReminderAlarmSnoozeService.currentAlarmID == alarmId) {
        context.sendBroadcast(Intent("CANCEL_ALARM").setPackage(context.packageName))
    }
    if (ReminderAlarmRingService.isRinging) {
        context.stopService(Intent(context, ReminderAlarmRingService::class.java))
    }
}

/**
 * Sets a daily reminder notification ([title], [body]) from [triggerAtMillis] on; a time already
 * past today starts tomorrow. Returns the alarm's PendingIntent, which the same [requestCode]
 * gives back again, so the caller can cancel the reminder with it.
 */
fun scheduleReminderAlarm(
    context: Context,
    triggerAtMillis: Long,
    requestCode: Int,
    title: String,
    body: String,
    activityType: Int
): PendingIntent {
    createNotificationChannel(context)
    val intent = Intent(context, StreakNotificationPublisher::class.java)
        .setAction("level.game.REMINDER_NOTIFICATION")
        .putExtra("title", title)
        .putExtra("body", body)
        .putExtra("notificationNumber", requestCode)
        .putExtra("activityType", activityType)
    val pendingIntent = PendingIntent.getBroadcast(
        context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    var firstAt = triggerAtMillis
    while (firstAt <= System.currentTimeMillis()) firstAt += DAY_MS
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstAt, AlarmManager.INTERVAL_DAY, pendingIntent)
    return pendingIntent
}

@JvmName("scheduleReminderAlarmIn")
fun Context.scheduleReminderAlarm(
    triggerAtMillis: Long,
    requestCode: Int,
    title: String,
    body: String,
    activityType: Int
): PendingIntent = scheduleReminderAlarm(this, triggerAtMillis, requestCode, title, body, activityType)

/**
 * After an activity is completed, reminds the user on each of the next five days to keep the
 * streak going, at the time of day the activity was started ([startedAt], epoch millis: the
 * completion time less the time played). Scheduling again replaces the earlier five.
 */
fun scheduleStreakNotifications(startedAt: Long, context: Context) {
    createNotificationChannel(context)
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    for (day in 1..5) {
        val intent = Intent(context, StreakNotificationPublisher::class.java)
            .setAction("level.game.STREAK_NOTIFICATION")
            .putExtra("title", "Keep your streak going")
            .putExtra("body", "Complete an activity today to keep your streak alive.")
            .putExtra("notificationNumber", day)
        val pendingIntent = PendingIntent.getBroadcast(
            context, day, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.set(AlarmManager.RTC_WAKEUP, startedAt + day * DAY_MS, pendingIntent)
    }
}
