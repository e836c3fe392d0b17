/*
 * Drives the alarm's ring flow under Robolectric. Setup stores one alarm for the current date,
 * hour and minute in a freshly opened database, and starts the ring service with that alarm's
 * bundle. It then builds the ring activity from whatever the service launched. Each test taps one
 * button and checks where control went: the next started service or activity, the service's
 * isRinging flag, and, for cancel, the stored row. The service controller is kept in a field so
 * teardown can destroy it after every test.
 */
package level.game.view.activity.ReminderAlarm

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.data.ReminderAlarmDao
import level.game.R
import level.game.SessionRule
import level.game.model.ReminderAlarmEntity
import level.game.retrofit.repository.ReminderAlarmDatabase
import level.game.utils.ReminderAlarmRingService
import level.game.utils.ReminderAlarmSnoozeService
import level.game.view.activity.SplashActivity
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.time.LocalDateTime

/** The ring screen the ring service opens: snooze hands the alarm to the snooze service, cancel turns a one-off alarm off. */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmRingActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var ringing: ServiceController<ReminderAlarmRingService>
    private lateinit var screen: ReminderAlarmRingActivity
    private var id = 0

    @Before
    fun ring() {
        // The next line's single() needs exactly one stored alarm, so the shared database instance
        // is cleared first to keep rows from an earlier test out of that lookup.
        ReminderAlarmDatabase.INSTANCE = null
        val now = LocalDateTime.now()
        // Only the time and date fields come from now; they put the alarm at the current moment.
        val alarm = ReminderAlarmEntity(now.hour, now.minute, true, true, 5, 3, 13, false, 2, now.dayOfMonth, now.monthValue,
            now.year, Uri.parse("content://settings/system/alarm_alert"), "Evening calm", 1, false)
        // The database assigns the ID, so it is read back from the one stored row. single() throws
        // if the insert stored nothing or another row exists. The ID is also kept in id for the
        // cancel test.
        alarm.alarmID = db { insertAlarm(alarm); allAlarms!!.single()!!.alarmID }.also { id = it }
        // The service gets the alarm as the "ReminderAlarmDetails" bundle, and startCommand(0, 1)
        // delivers that intent with no flags as start ID 1.
        ringing = Robolectric.buildService(ReminderAlarmRingService::class.java,
            Intent().putExtra("ReminderAlarmDetails", alarm.getAlarmDetailsInABundle())).create().startCommand(0, 1)
        // The screen is built from the exact intent the service started, so it sees the same
        // extras the service put there.
        screen = Robolectric.buildActivity(ReminderAlarmRingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Room refuses the main thread, as the app's own loaders do. */
    private fun <T> db(query: ReminderAlarmDao.() -> T): T = Executors.newSingleThreadExecutor()
        .submit<T> { ReminderAlarmDatabase.getInstance(app).getReminderAlarmDao().query() }.get()

    /**
     * An expression body would return the ServiceController, but JUnit only accepts void lifecycle
     * methods; let { } turns the result into Unit.
     */
    @After
    fun end() = ringing.destroy().let { }

    /**
     * Idling the main looper after the click lets work the click posted run before the caller
     * asserts.
     */
    private fun tap(button: Int) = screen.findViewById<android.view.View>(button).performClick().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun showsTheReminderAndSnoozeHandsItToTheSnoozeService() {
        assertEquals("Evening calm", screen.findViewById<TextView>(R.id.txtAlarmMessage).text.toString())
        assertEquals("Meditation Alarm", screen.findViewById<TextView>(R.id.txtAlarmHead).text.toString())
        tap(R.id.btnSnooze)
        val snooze = shadowOf(app).nextStartedService
        assertEquals(ReminderAlarmSnoozeService::class.java.name, snooze.component!!.className)
        // The default of 0 would show if the extra were missing; after one snooze the count handed
        // on is 1.
        assertEquals(1, snooze.getIntExtra("numberOfTimesSnoozed", 0))
        assertFalse(ReminderAlarmRingService.isRinging)
    }

    @Test
    fun cancelTurnsAOneOffReminderOff() {
        tap(R.id.cancelButton)
        assertFalse(ReminderAlarmRingService.isRinging)
        // The row is found by the ID captured in setup, not by position.
        assertFalse(db { allAlarms!!.single { it!!.alarmID == id }!!.isAlarmOn })
    }

    @Test
    fun startOpensTheAppOnTheRemindedActivity() {
        tap(R.id.cardStartMeditating)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        // getStringExtra returns null if the value had been put as an int, so this also checks
        // that the extra's type is String.
        assertEquals("2", opened.getStringExtra("activity_type"))
        assertFalse(ReminderAlarmRingService.isRinging)
    }
}
