/*
 * onStartCommand stores the delivered details and snooze count. It then posts a foreground
 * notification whose tap and full-screen intents open the ring screen, registers the action
 * receiver if it is not already registered, plays the tone and starts the screen. The shared
 * isRinging flag pairs receiver registration with stopRinging, which every exit path goes through.
 * cancelAlarm works in a fixed order: close the ring screen, disable a one-off alarm and wait for
 * the write, cancel the pending delivery broadcast, stop, then schedule the worker.
 */
package level.game.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.alerts.scheduleAlarmWorker
import level.game.R
import level.game.retrofit.repository.ReminderAlarmDatabase
import level.game.view.activity.ReminderAlarm.ReminderAlarmRingActivity

/**
 * Rings a delivered alarm ("ReminderAlarmDetails"): goes to the foreground, plays the alarm's tone
 * and shows [ReminderAlarmRingActivity]. The ring screen's "SNOOZE_ALARM" hands the alarm to
 * [ReminderAlarmSnoozeService]; "CANCEL_ALARM" ends it, turning a one-off alarm off and leaving
 * repeating ones to the re-arm worker.
 */
class ReminderAlarmRingService : Service() {
    /**
     * Details of the alarm now ringing. Each start replaces them, and createNotification,
     * snoozeAlarm and cancelAlarm all read them later.
     */
    private var alarmDetails: Bundle = Bundle()
    /**
     * Snoozes already taken, as delivered. snoozeAlarm sends one more onward, so 2 becomes 3.
     */
    private var numberOfTimesSnoozed = 0
    private var ringtone: Ringtone? = null

    companion object {
        /**
         * Process-wide flag, true from receiver registration until stopRinging unregisters the
         * receiver. It ensures the receiver is registered once and unregistered once.
         */
        var isRinging: Boolean = false
    }

    private val ringActionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "SNOOZE_ALARM" -> snoozeAlarm()
                "CANCEL_ALARM" -> cancelAlarm()
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, or one without the details Bundle, stops the service without ringing.
        val details = intent?.getBundleExtra("ReminderAlarmDetails")
        if (details == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        alarmDetails = details
        numberOfTimesSnoozed = intent.getIntExtra("numberOfTimesSnoozed", 0)

        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP reuses a ring
        // screen already in the task rather than stacking a second one.
        val ringIntent = Intent(this, ReminderAlarmRingActivity::class.java)
            .putExtras(alarmDetails)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val notification = createNotification(ringIntent)
        // The three-argument startForeground with a service type exists from API 29. Earlier
        // releases use the untyped form.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(621, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(621, notification)
        }
        // A start while the alarm is already ringing keeps the existing registration; only the
        // details, notification, tone and screen are replaced.
        if (!isRinging) {
            val filter = IntentFilter().apply {
                addAction("SNOOZE_ALARM")
                addAction("CANCEL_ALARM")
            }
            // RECEIVER_NOT_EXPORTED lets only this app's broadcasts reach the receiver. The
            // notification's cancel intent is addressed to this package, so it still arrives.
            ContextCompat.registerReceiver(this, ringActionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        isRinging = true

        // Stops any tone from an earlier start before its reference is overwritten; otherwise the
        // old tone would keep playing with no way to stop it.
        ringtone?.stop()
        // An alarm without its own tone uses the system default alarm sound. getRingtone can
        // return null, and then nothing plays and ringtone stays null.
        val toneUri: Uri = alarmDetails.getParcelable("ReminderAlarmTone")
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        ringtone = RingtoneManager.getRingtone(this, toneUri)?.apply { play() }

        startActivity(ringIntent)
        return START_NOT_STICKY
    }

    private fun createNotification(ringIntent: Intent): Notification {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Recreating a channel with an existing id does not duplicate it, so this can run on every
        // start. The channel's sound is off because the service plays the tone itself.
        val channel = NotificationChannel(621.toString(), getString(R.string.alarmMessage), NotificationManager.IMPORTANCE_HIGH)
            .apply { setSound(null, null) }
        notificationManager.createNotificationChannel(channel)
        // The alarm id is the request code, so each alarm gets its own PendingIntent.
        // UPDATE_CURRENT puts the latest extras into one that already exists.
        val ringPendingIntent = PendingIntent.getActivity(
            this, alarmDetails.getInt("ReminderAlarmID"), ringIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Sends CANCEL_ALARM back to this app, where ringActionReceiver turns it into cancelAlarm.
        val cancelPendingIntent = PendingIntent.getBroadcast(
            this, 5018, Intent("CANCEL_ALARM").setPackage(packageName),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Builder(this, 621.toString())
            .setContentTitle(getString(R.string.app_name))
            .setContentText(alarmDetails.getString("ReminderAlarmMessage", null) ?: getString(R.string.alarmMessage))
            .setSmallIcon(R.drawable.notification_small_icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setOngoing(true)
            .setContentIntent(ringPendingIntent)
            .setFullScreenIntent(ringPendingIntent, true)
            .addAction(R.drawable.notification_small_icon, getString(R.string.notifAction), cancelPendingIntent)
            .build()
    }

    /** Counts this snooze and lets the snooze service ring the alarm again after its snooze time. */
    private fun snoozeAlarm() {
        val snoozeIntent = Intent(this, ReminderAlarmSnoozeService::class.java)
            .putExtra("ReminderAlarmDetails", alarmDetails)
            .putExtra("numberOfTimesSnoozed", numberOfTimesSnoozed + 1)
        // If the snooze service cannot be started, the exception is dropped and ringing still
        // stops.
        try {
            ContextCompat.startForegroundService(this, snoozeIntent)
        } catch (e: Exception) {
        }
        stopRinging()
    }

    private fun cancelAlarm() {
        // Addressed to this package so that only this app's ring screen receives it.
        sendBroadcast(Intent("DESTROY_RING_ALARM_ACTIVITY").setPackage(packageName))
        // Only a one-off alarm is switched off in the database; a repeating alarm stays enabled
        // for its next time.
        if (!alarmDetails.getBoolean("ReminderAlarmRepeatStatus", false)) {
            val database = ReminderAlarmDatabase.getInstance(this)
            val alarmId = alarmDetails.getInt("ReminderAlarmID")
            // Room refuses database access on the main thread by default, so the write runs on its
            // own thread. join then waits for it, so the write has finished before the steps below
            // run.
            val disableThread = Thread { database.getReminderAlarmDao().setAlarmEnabled(alarmId, 0) }
            disableThread.start()
            try {
                disableThread.join()
            } catch (e: InterruptedException) {
            }
        }
        // The delivered broadcast's PendingIntent is dropped so the worker arms the next occurrence.
        val deliverIntent = Intent(applicationContext, ReminderAlarmBroadcastReceiver::class.java)
            .setAction("level.game.ReminderAlarmDeliverAlarm")
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_NO_CREATE yields null when no matching PendingIntent exists, and then nothing is
        // cancelled. Matching uses the action, component and request code (the alarm id), not the
        // flags or extras.
        PendingIntent.getBroadcast(
            applicationContext, alarmDetails.getInt("ReminderAlarmID"), deliverIntent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )?.cancel()
        stopRinging()
        scheduleAlarmWorker(this)
    }

    private fun stopRinging() {
        // Silences the tone, drops the receiver if it is held, removes the notification, then ends
        // the service. Because isRinging is cleared here, a second call does not unregister again.
        ringtone?.stop()
        if (isRinging) {
            unregisterReceiver(ringActionReceiver)
            isRinging = false
        }
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers the service being destroyed while still ringing. After an action has already run,
        // isRinging is false and this does nothing.
        if (isRinging) stopRinging()
    }
}
