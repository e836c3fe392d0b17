/*
 * Drives the reminder list with a real form and Robolectric's alarm manager. Each test starts from
 * a freshly built list, adds an alarm through the form, and hands the form's result back with
 * receiveResult. It then checks the Room rows and the scheduled alarms. The cases are a future
 * time armed at its exact minute and disarmed by its switch, a past time armed for the next day,
 * and denied exact-alarm access, where arming waits until settings grant it and the list resumes.
 */
package level.game.view.activity.ReminderAlarm

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.data.ReminderAlarmDao
import level.game.R
import level.game.retrofit.repository.ReminderAlarmDatabase
import level.game.tap
import level.game.utils.ReminderAlarmBroadcastReceiver
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import level.game.SessionRule
import org.robolectric.android.controller.ActivityController
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime
import java.time.ZoneId

/** Home's reminder action opens the list; "add" opens the form, and its result is stored and armed with AlarmManager. */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmListActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit creates a new test instance per test, so each test gets this shadow field afresh.
     */
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    @get:Rule val session = SessionRule()
    private lateinit var screen: ActivityController<ReminderAlarmListActivity>
    private lateinit var list: ReminderAlarmListActivity

    @Before
    fun open() {
        // The static INSTANCE is reset before the list is built, so no database from an earlier
        // test is held in that field.
        ReminderAlarmDatabase.INSTANCE = null
        screen = Robolectric.buildActivity(ReminderAlarmListActivity::class.java,
            Intent(app, ReminderAlarmListActivity::class.java).putExtra("imFrom", "Side Menu")).setup()
        list = screen.get()
    }
    /**
     * allAlarms is read with !!, so a null result throws, and null rows are dropped.
     */
    private fun stored() = db { allAlarms!!.filterNotNull() }
    /** Room refuses the main thread, as the app's own loaders do. */
    private fun <T> db(query: ReminderAlarmDao.() -> T): T = Executors.newSingleThreadExecutor()
        .submit<T> { ReminderAlarmDatabase.getInstance(app).getReminderAlarmDao().query() }.get()

    /** Taps "add", sets [at] in the form, saves, and hands the form's result back to the list. */
    private fun addAlarm(at: LocalDateTime) {
        list.findViewById<android.view.View>(R.id.layoutAddReminder).tap()
        // The list must have started the form for a result. The recorded intent is what
        // receiveResult needs below to route the reply.
        val opened = shadowOf(list).nextStartedActivityForResult
        assertEquals("ACTION_NEW_ALARM", opened.intent.action)
        val form = Robolectric.buildActivity(ReminderAlarmDetailsActivity::class.java, opened.intent).setup().get()
        // Only the hour and minute are set, and every other field of the form keeps its default.
        form.findViewById<TimePicker>(R.id.timePicker).apply { hour = at.hour; minute = at.minute }
        form.findViewById<android.view.View>(R.id.btnSaveReminder).tap()
        // Checking isFinishing means a refused save fails here instead of at a later, less clear
        // assertion.
        assertTrue(form.isFinishing)
        // The form was built separately, so its result code and intent are passed to the list by
        // hand, as the reply to the recorded request.
        shadowOf(list).receiveResult(opened.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
    }

    @Test
    fun aNewAlarmIsStoredListedAndArmed() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Seconds and nanos are zeroed to match a stored hour and minute. The LocalDateTime keeps
        // its date, so a time pushed past midnight still gives the right expected trigger.
        val at = LocalDateTime.now().plusHours(2).withSecond(0).withNano(0)
        addAlarm(at)
        assertEquals(listOf(at.hour to at.minute), stored().map { it.alarmHour to it.alarmMinutes })
        assertEquals(1, list.findViewById<RecyclerView>(R.id.recvMyReminders).adapter!!.itemCount)
        val armed = alarms.scheduledAlarms.single()
        // The trigger is the local time's epoch seconds times 1000, so the alarm must be armed at
        // the exact minute with no sub-second part.
        assertEquals(at.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000, armed.triggerAtTime)
        val fires = shadowOf(armed.operation).savedIntent
        // The armed PendingIntent must carry the deliver action and target
        // ReminderAlarmBroadcastReceiver.
        assertEquals("level.game.ReminderAlarmDeliverAlarm", fires.action)
        assertEquals(ReminderAlarmBroadcastReceiver::class.java.name, fires.component!!.className)
        // switching it off cancels it and marks it off
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.findViewById<RecyclerView>(R.id.recvMyReminders).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<android.view.View>(R.id.alarmOnOffImgBtn).performClick()
        // Switching the alarm off must both remove the scheduled alarm and update the stored row.
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertFalse(stored().single().isAlarmOn)
    }

    @Test
    fun aTimeAlreadyPastRingsTomorrow() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // One hour ago is already past, so the expected trigger is a day later. At 00:30, for
        // example, at is 23:30 on the previous date, and plusDays(1) gives 23:30 today.
        val at = LocalDateTime.now().minusHours(1).withSecond(0).withNano(0)
        addAlarm(at)
        assertEquals(at.plusDays(1).atZone(ZoneId.systemDefault()).toEpochSecond() * 1000, alarms.scheduledAlarms.single().triggerAtTime)
    }

    @Test
    fun withoutExactAlarmAccessItIsArmedOnceSettingsGrantIt() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        addAlarm(LocalDateTime.now().plusHours(2))
        // With exact alarms refused, nothing may be scheduled at this point, and the list must
        // show the dialog read below.
        assertNull(alarms.peekNextScheduledAlarm())
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button must lead to the exact-alarm settings screen, started for a result.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The looper is idled so that start is recorded before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val settings = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, settings.action)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Access is granted first and RESULT_OK delivered after it. The test expects the alarm
        // only once the list has paused and resumed.
        shadowOf(list).receiveResult(settings, Activity.RESULT_OK, null)
        screen.pause().resume()
        // A size of exactly 1 means the pending alarm was armed once and not again on any of these
        // steps.
        assertEquals(1, alarms.scheduledAlarms.size)
    }
}
