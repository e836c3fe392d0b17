/*
 * Runs ReminderAlarmActivateAlarmWorker synchronously against a freshly reopened reminder database
 * and checks which alarms reach Robolectric's AlarmManager. The database holds two reminders an
 * hour ahead, one on and one a minute later switched off. The static ringing flag on
 * ReminderAlarmRingService is set and cleared around the worker to test the refusal path.
 */
package level.game.utils

import android.app.AlarmManager
import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.data.ReminderAlarmDao
import androidx.work.ListenableWorker
import androidx.work.testing.TestWorkerBuilder
import level.game.SessionRule
import level.game.model.ReminderAlarmEntity
import level.game.retrofit.repository.ReminderAlarmDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.LocalDateTime
import java.util.concurrent.Executors

/** The re-arm worker the reminder screens enqueue arms every reminder still on, unless one is ringing. */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmActivateAlarmWorkerTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * Seconds and nanos are dropped so the expected trigger matches a reminder stored by hour and
     * minute, e.g. now 10:15:42 gives 11:15:00.
     */
    private val soon = LocalDateTime.now().plusHours(1).withSecond(0).withNano(0)
    private val background = Executors.newSingleThreadExecutor()
    /**
     * doWork is called on the background thread, and get blocks the test until it returns.
     */
    private fun run() = background.submit<ListenableWorker.Result> {
        TestWorkerBuilder.from(app, ReminderAlarmActivateAlarmWorker::class.java, background).build().doWork() }.get()

    /** Room refuses the main thread, as the app's own loaders do. */
    private fun <T> db(query: ReminderAlarmDao.() -> T): T = Executors.newSingleThreadExecutor()
        .submit<T> { ReminderAlarmDatabase.getInstance(app).getReminderAlarmDao().query() }.get()

    @Before
    fun store() {
        // Lets exact alarms be scheduled under Robolectric.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Drops the instance cached by an earlier test so getInstance opens the database again for
        // this test's application.
        ReminderAlarmDatabase.INSTANCE = null
        // soon is on and soon plus one minute is off, so only one alarm should be armed.
        for ((at, on) in listOf(soon to true, soon.plusMinutes(1) to false)) db { insertAlarm(ReminderAlarmEntity(at.hour, at.minute, on,
            true, 5, 3, 13, false, 2, at.dayOfMonth, at.monthValue, at.year, Uri.parse("content://settings/system/alarm_alert"), "Walk", 0, false)) }
    }

    @Test
    fun armsTheRemindersThatAreOn() {
        assertEquals(ListenableWorker.Result.success(), run())
        // The expected trigger is soon in the system zone as epoch milliseconds; single also
        // proves the switched-off reminder was skipped.
        assertEquals(soon.atZone(java.time.ZoneId.systemDefault()).toEpochSecond() * 1000, alarms.scheduledAlarms.single().triggerAtTime)
    }

    @Test
    fun whileAReminderRingsNothingIsArmed() {
        ReminderAlarmRingService.isRinging = true
        // The flag is static, so finally clears it even when the assertion fails, keeping it out
        // of other tests.
        try {
            assertEquals(ListenableWorker.Result.failure(), run())
        } finally {
            ReminderAlarmRingService.isRinging = false
        }
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
