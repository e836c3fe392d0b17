/*
 * Drives the reminder screen through its views, then checks the three places a saved reminder
 * lands: the stored list in SharePreferenceManager, the on-screen list and an AlarmManager alarm.
 * The screen is built lazily on the first find(), so a test can change system state before that,
 * as the notifications-off test does. Deleting goes through the screen's own callbacks in order:
 * onReminderDeleted first, then onNegative.
 */
package level.game.view.activity.ReminderAlarm

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import level.game.R
import level.game.SessionRule
import level.game.session.SharePreferenceManager
import level.game.tap
import level.game.utils.StreakNotificationPublisher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A daily reminder: pick a label and a time, save; it is listed, stored and posted every day by the notification publisher until it is deleted. */
@RunWith(RobolectricTestRunner::class)
class SetReminderActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * setup() runs create through resume, and because this is lazy, the first find() is what
     * builds the screen.
     */
    private val screen by lazy { Robolectric.buildActivity(SetReminderActivity::class.java).setup().get() }
    private fun <T : View> find(id: Int) = screen.findViewById<T>(id)

    @Test
    fun aLabelledReminderIsListedStoredAndArmedDaily() {
        find<View>(R.id.layoutAddReminder).tap()
        find<View>(R.id.crdActivityLabel).tap()
        val labels = find<RecyclerView>(R.id.recvReminderLabel).apply { scrollToPosition(1) }
        // Idling lets the scroll lay out row 1. Before that its view holder may be null, and the
        // !! below would throw.
        shadowOf(Looper.getMainLooper()).idle()
        val meditation = labels.findViewHolderForAdapterPosition(1)!!.itemView
        meditation.findViewById<TextView>(R.id.txtLabelName).tap()
        find<TimePicker>(R.id.timePicker).apply { hour = 21; minute = 30 }
        find<View>(R.id.btnSaveReminder).tap()
        val saved = SharePreferenceManager.getInstance(app).getReminderList()!!.single()
        // The "%d:%d" format turns 21 and 30 into 21:30, but a minute below ten, such as 5, would
        // read 21:5.
        assertEquals(listOf("Meditation", "It's time for your Meditation", "21:30", "2"), listOf(saved.reminderType, saved.reminderTitle,
            "%d:%d".format(saved.reminderHour, saved.reminderMinute), saved.activityType.toString()))
        assertEquals(1, find<RecyclerView>(R.id.recvMyReminders).adapter!!.itemCount)
        // single() fails on zero alarms or on more than one, so saving must arm exactly one.
        val armed = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, armed.interval)
        // The alarm's PendingIntent is read back to the intent it fires. That intent must target
        // StreakNotificationPublisher and carry the reminder's title.
        val posts = shadowOf(armed.operation).savedIntent
        assertEquals(StreakNotificationPublisher::class.java.name, posts.component!!.className)
        assertEquals("It's time for your Meditation", posts.getStringExtra("title"))
        screen.onReminderDeleted(saved)
        screen.onNegative() // the delete dialog's confirm disarms it too
        assertEquals(0, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
    }

    @Test
    fun withNotificationsOffItAsksForThemFirst() {
        // This is set before the first find(), so the screen is built with notifications already
        // off.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        find<View>(R.id.layoutAddReminder).tap()
        assertNotNull(ShadowDialog.getLatestDialog())
        // The add control stays visible, which shows the tap only opened the dialog.
        assertEquals(View.VISIBLE, find<View>(R.id.layoutAddReminder).visibility)
    }
}
