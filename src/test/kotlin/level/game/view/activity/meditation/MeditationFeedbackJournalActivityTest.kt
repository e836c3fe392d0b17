/*
 * Opens MeditationFeedbackJournalActivity as the end of a wisdom story would, for a signed-in
 * user, with activity 301, 20 XP and 4 minutes in the intent. The tests drive its mood list,
 * reminder switch, submit button and upgrade card. pickMood lays out the emoji list and taps one
 * mood. Submit then either starts nothing, sets an alarm clock, or starts GainXpActivity with the
 * same extras. One test turns exact alarms off, so the switch asks for that permission first.
 */
package level.game.view.activity.meditation

import android.app.AlarmManager
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import level.game.R
import level.game.SessionRule
import level.game.session.SharePreferenceManager
import level.game.signIn
import level.game.tap
import level.game.view.activity.GainXpActivity
import level.game.view.activity.payment.PaymentPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog

/** The journal at the end of a wisdom story: the mood after it (sent and kept), an optional reminder, then XP. */
@RunWith(RobolectricTestRunner::class)
class MeditationFeedbackJournalActivityTest {
    @get:Rule val session = SessionRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Rebuilt before every test, so taps in one test never reach another.
     */
    private lateinit var screen: MeditationFeedbackJournalActivity

    @Before
    fun openedByThePlayer() {
        signIn(app, "journal@example.com")
        val intent = Intent(app, MeditationFeedbackJournalActivity::class.java).putExtra("activity_type", 21).putExtra("imFrom", "Wisdom")
            .putExtra("activity_id", "301").putExtra("meditationTitle", "Story").putExtra("xp_points", 20).putExtra("timeInMins", 4)
        screen = Robolectric.buildActivity(MeditationFeedbackJournalActivity::class.java, intent).setup().get()
    }

    /**
     * Scrolls, then forces a 1080 by 400 layout so the holder at that position exists.
     * findViewHolderForAdapterPosition gives null for unbound positions, which would throw at the
     * !!.
     */
    private fun pickMood(position: Int) = screen.meditationFeedbackJournalBinding.emojiRecycler.run {
        scrollToPosition(position)
        layout(0, 0, 1080, 400)
        findViewHolderForAdapterPosition(position)!!.itemView.tap()
    }

    @Test
    fun theMoodAfterTheSessionIsKeptThenXpIsAwarded() {
        val journal = screen.meditationFeedbackJournalBinding
        journal.btnSubmit.tap()
        // Submit with no mood picked must start nothing.
        assertNull("no mood picked yet", shadowOf(app).nextStartedActivity)
        pickMood(1)
        assertEquals(View.VISIBLE, journal.feedbackLayout.visibility)
        journal.feedbackInput.setText("Calmer now")
        journal.btnSubmit.tap()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(GainXpActivity::class.java.name, next.component!!.className)
        // The extras given to the journal screen must reach GainXpActivity unchanged.
        assertEquals(listOf("301", "Wisdom", 20, 4), listOf(next.getStringExtra("activity_id"), next.getStringExtra("imFrom"),
            next.getIntExtra("xp_points", 0), next.getIntExtra("timeInMins", 0)))
        // Picking position 1 must save moodId "2".
        assertEquals("2", SharePreferenceManager.getInstance(app).getStringValue("moodId"))
    }

    @Test
    fun aReminderAskedForIsSetForTomorrow() {
        pickMood(0)
        screen.meditationFeedbackJournalBinding.reminderSwitch.isChecked = true
        screen.meditationFeedbackJournalBinding.btnSubmit.tap()
        val alarm = app.getSystemService(AlarmManager::class.java).nextAlarmClock
        assertNotNull(alarm)
        // Adds 5 minutes before dividing by a day in milliseconds, so a trigger a little under 24
        // hours away still counts as one day. For example, 23h58m plus 5m is 24h03m, which divides
        // to 1.
        assertEquals(1, (alarm.triggerTime - System.currentTimeMillis() + 300_000) / 86_400_000)
    }

    @Test
    fun withoutExactAlarmsTheReminderAsksForThemAndAllowOpensThatSetting() {
        // With exact alarms refused, turning the switch on must show the dialog with
        // reminderPermission2.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        screen.meditationFeedbackJournalBinding.reminderSwitch.isChecked = true
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(screen.getString(R.string.reminderPermission2), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles the main looper so the started activity from the click is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun aFreeUserIsOfferedTheUpgradeCard() {
        val journal = screen.meditationFeedbackJournalBinding
        // A free user sees no premium image, and tapping the free one must open
        // PaymentPageActivity.
        assertEquals(View.GONE, journal.imgReferralPremium.visibility)
        journal.imgReferralFremium.tap()
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
