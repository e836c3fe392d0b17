/*
 * Checks the reminder form opened for a new alarm. With write-settings access denied, save must
 * show a dialog and leave the form open with no result. The label card must open a list, and
 * picking Journal from it must set the label text, leave index 3 in the details fragment, and hide
 * the list again.
 */
package level.game.view.activity.ReminderAlarm

import android.app.AppOpsManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import level.game.R
import level.game.SessionRule
import level.game.TestHost
import level.game.assertShownWithSize
import level.game.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import reminder.alarm.ui.ReminderAlarmDetailsFragment

/** The reminder form (opened from the list's "add"): its label is picked from a list; saving needs the system-settings access the tone is stored with. */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmDetailsActivityTest {
    @get:Rule val session = SessionRule()
    /**
     * Uses the Android Application, written fully qualified because this file imports no
     * Application class.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun withoutSettingsAccessSavingAsksForItAndKeepsTheForm() {
        val intent = Intent(app, ReminderAlarmDetailsActivity::class.java).setAction("ACTION_NEW_ALARM")
        // WRITE_SETTINGS is set to MODE_ERRORED for this app's uid and package before the form is
        // built, which is the state the save tap is tested against.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), "level.game", AppOpsManager.MODE_ERRORED)
        val form = Robolectric.buildActivity(ReminderAlarmDetailsActivity::class.java, intent).setup().get()
        form.findViewById<View>(R.id.btnSaveReminder).tap()
        assertNotNull(ShadowDialog.getLatestDialog())
        // A form that is not finishing and has a null result intent shows that the save was
        // stopped and no result was set.
        assertFalse(form.isFinishing)
        assertNull(shadowOf(form).resultIntent)
    }

    @Test
    fun theLabelIsPickedFromItsList() {
        val form = Robolectric.buildActivity(ReminderAlarmDetailsActivity::class.java,
            Intent(app, ReminderAlarmDetailsActivity::class.java).setAction("ACTION_NEW_ALARM")).setup().get().also { TestHost.show(it) }
        // assertShownWithSize runs before the tap, so a card that is hidden or zero-sized fails
        // the test instead of being tapped.
        form.findViewById<View>(R.id.crdActivityLabel).apply { assertShownWithSize() }.tap()
        val labels = form.findViewById<RecyclerView>(R.id.recvReminderLabel)
        // Only the children currently attached to the RecyclerView are searched. single fails if
        // Journal is absent or appears more than once.
        val journal = (0 until labels.childCount).map { labels.getChildAt(it).findViewById<TextView>(R.id.txtLabelName) }
            .single { it.text == "Journal" }
        journal.assertShownWithSize()
        journal.tap()
        assertEquals("Journal", form.findViewById<TextView>(R.id.txtLabelActivityType).text.toString())
        // The stored label is numbered as the ring screen reads it (Workout, Meditation, Sleep, Journal).
        assertEquals(3, form.supportFragmentManager.fragments.filterIsInstance<ReminderAlarmDetailsFragment>().single().activityTypeIndex)
        // Picking a label must hide the list again.
        assertEquals(View.GONE, labels.visibility)
    }
}
