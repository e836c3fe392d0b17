/*
 * Follows a reminder from alarm to ring. A hand-made PendingIntent to
 * ReminderAlarmBroadcastReceiver is set as an alarm clock and fired; because Robolectric only
 * records service starts, the started service is then built and run by hand. The boot test seeds
 * three reminders, broadcasts BOOT_COMPLETED and runs the started ReminderAlarmService. It then
 * checks which reminder was armed and that a notification reports the missed one.
 */
package level.game.utils

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.data.ReminderAlarmDao
import app.alerts.ReminderAlarmService
import level.game.SessionRule
import level.game.model.ReminderAlarmEntity
import level.game.retrofit.repository.ReminderAlarmDatabase
import level.game.view.activity.ReminderAlarm.ReminderAlarmRingActivity
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.LocalDateTime

/** An armed reminder fires into the ring service and its screen; after a reboot every stored reminder is armed again. */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmBroadcastReceiverTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    /**
     * Only the time, date, on flag and message vary between the reminders the tests build.
     */
    private fun alarm(at: LocalDateTime, message: String, on: Boolean = true) = ReminderAlarmEntity(at.hour, at.minute, on, true, 5, 3, 13,
        false, 2, at.dayOfMonth, at.monthValue, at.year, Uri.parse("content://settings/system/alarm_alert"), message, 1, false)

    @Test
    fun aFiredReminderRingsAndShowsItsScreen() {
        // The reminder travels as the bundle from getAlarmDetailsInABundle; alarmID 7 equals the
        // request code used below.
        val details = alarm(LocalDateTime.now(), "Time to breathe").apply { alarmID = 7 }.getAlarmDetailsInABundle()
        // The action string has to be one the receiver handles; this one is expected to start the
        // ring service.
        val deliver = Intent(app, ReminderAlarmBroadcastReceiver::class.java).setAction("level.game.ReminderAlarmDeliverAlarm")
            .putExtra("ReminderAlarmDetails", details)
        // FLAG_IMMUTABLE is set because recent Android versions require a mutability flag on
        // PendingIntents.
        val operation = PendingIntent.getBroadcast(app, 7, deliver, PendingIntent.FLAG_IMMUTABLE)
        // The same operation serves as both the show intent and the fire intent, with the trigger
        // set to now.
        app.getSystemService(AlarmManager::class.java).setAlarmClock(AlarmManager.AlarmClockInfo(System.currentTimeMillis(), operation), operation)
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        // Idling runs the broadcast delivery that fireAlarm queued.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val ring = shadowOf(app).nextStartedService
        assertEquals(ReminderAlarmRingService::class.java.name, ring.component!!.className)
        // The controller is kept so destroy can end the service at the close of the test.
        val ringing = Robolectric.buildService(ReminderAlarmRingService::class.java, ring).create().startCommand(0, 1)
        assertTrue(ReminderAlarmRingService.isRinging)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(621)
        assertEquals("Time to breathe", shown.extras.getString("android.text"))
        // The ring service is expected to start the ring screen too, with the message as its own
        // extra.
        val screen = shadowOf(app).nextStartedActivity
        assertEquals(ReminderAlarmRingActivity::class.java.name, screen.component!!.className)
        assertEquals("Time to breathe", screen.getStringExtra("ReminderAlarmMessage"))
        ringing.destroy()
    }

    /** Room refuses the main thread, as the app's own loaders do. */
    private fun <T> db(query: ReminderAlarmDao.() -> T): T = Executors.newSingleThreadExecutor()
        .submit<T> { ReminderAlarmDatabase.getInstance(app).getReminderAlarmDao().query() }.get()

    @Test
    fun afterBootRemindersStillOnAreArmedAgainAndAMissedOneIsReported() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        ReminderAlarmDatabase.INSTANCE = null
        val soon = LocalDateTime.now().plusHours(3).withSecond(0).withNano(0)
        // Only "Stretch" should be armed: "Yesterday's" is in the past and "Switched off" is off.
        db {
            insertAlarm(alarm(soon, "Stretch"))
            insertAlarm(alarm(LocalDateTime.now().minusDays(1), "Yesterday's"))
            insertAlarm(alarm(soon.plusMinutes(1), "Switched off", on = false))
        }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Idling runs the boot receiver, which is expected to start ReminderAlarmService.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val check = shadowOf(app).nextStartedService
        assertEquals(ReminderAlarmService::class.java.name, check.component!!.className)
        Robolectric.buildService(ReminderAlarmService::class.java, check).create().startCommand(0, 1)
        // single proves exactly one alarm was armed.
        val armed = alarms.scheduledAlarms.single()
        assertEquals(soon.atZone(java.time.ZoneId.systemDefault()).toEpochSecond() * 1000, armed.triggerAtTime)
        assertEquals("Stretch", shadowOf(armed.operation).savedIntent.getBundleExtra("ReminderAlarmDetails")!!.getString("ReminderAlarmMessage"))
        // Exactly one notification on channel "623" is expected, the one about the reminder from a
        // day ago.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.count { it.channelId == "623" })
    }
}
