/*
 * Starts ReminderAlarmSnoozeService for a reminder set at the current minute and advances
 * Robolectric's main looper clock to see whether the ring service is started again. snooze first
 * stores the reminder so it has a real alarmID, then starts the service and keeps its controller
 * in snoozing, which end destroys after each test. A CANCEL_ALARM broadcast is the way out of the
 * snooze.
 */
package level.game.utils

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.ReminderAlarmDao
import level.game.SessionRule
import level.game.model.ReminderAlarmEntity
import level.game.retrofit.repository.ReminderAlarmDatabase
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.robolectric.android.controller.ServiceController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDateTime

/** A snoozed reminder waits its snooze time in the foreground, then rings again; cancelling ends it and turns a one-off reminder off. */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmSnoozeServiceTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Set by snooze; end relies on every test calling snooze first.
     */
    private var snoozing: ServiceController<ReminderAlarmSnoozeService>? = null

    /** Room refuses the main thread, as the app's own loaders do. */
    private fun <T> db(query: ReminderAlarmDao.() -> T): T = Executors.newSingleThreadExecutor()
        .submit<T> { ReminderAlarmDatabase.getInstance(app).getReminderAlarmDao().query() }.get()

    @After
    fun end() = snoozing!!.destroy().let { }

    private fun snooze() {
        ReminderAlarmDatabase.INSTANCE = null
        // now is read once so the hour, minute and date all agree.
        val now = LocalDateTime.now()
        val alarm = ReminderAlarmEntity(now.hour, now.minute, true, true, 5, 3, 13, false, 2, now.dayOfMonth, now.monthValue,
            now.year, Uri.parse("content://settings/system/alarm_alert"), "Drink water", 2, false)
        // The generated id is read back from the single stored row and copied onto the entity, so
        // the bundle names the row that a cancel later updates.
        alarm.alarmID = db { insertAlarm(alarm); allAlarms!!.single()!!.alarmID }
        snoozing = Robolectric.buildService(ReminderAlarmSnoozeService::class.java, Intent().putExtra("ReminderAlarmDetails",
            alarm.getAlarmDetailsInABundle()).putExtra("numberOfTimesSnoozed", 1)).create().startCommand(0, 1)
        // The service must be in the foreground and show exactly one notification carrying the
        // message.
        assertTrue(ReminderAlarmSnoozeService.isForegroundRunning)
        assertEquals("Drink water", shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            .extras.getString("android.text"))
    }

    @Test
    fun afterTheSnoozeTimeItRingsAgain() {
        snooze()
        // Three minutes in, nothing has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertNull(shadowOf(app).peekNextStartedService())
        // the snooze ends within 5 minutes (the alarm's minute plus its 5-minute snooze)
        repeat(120) { if (shadowOf(app).peekNextStartedService() == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        val ring = shadowOf(app).nextStartedService
        assertEquals(ReminderAlarmRingService::class.java.name, ring.component!!.className)
        assertEquals("Drink water", ring.getBundleExtra("ReminderAlarmDetails")!!.getString("ReminderAlarmMessage"))
    }

    @Test
    fun cancellingEndsTheSnoozeAndTurnsTheReminderOff() {
        snooze()
        // The broadcast is addressed by action only; idling delivers it.
        app.sendBroadcast(Intent("CANCEL_ALARM"))
        shadowOf(Looper.getMainLooper()).idle()
        // Reading the row shows the cancel turned the reminder off.
        assertFalse(db { allAlarms!!.single()!!.isAlarmOn })
        // Six minutes is past the latest ring time seen above, so any start here would mean the
        // snooze outlived the cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        assertNull(shadowOf(app).peekNextStartedService())
    }
}
