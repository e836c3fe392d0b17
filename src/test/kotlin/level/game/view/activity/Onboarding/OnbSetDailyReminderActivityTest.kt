/*
 * Sets 7:30 on the onboarding reminder screen with the switch on, then checks three effects of the
 * save tap. There must be one row in the reminder database and a next alarm clock at that local
 * time. The paywall must also have been started.
 */
package level.game.view.activity.Onboarding

import android.app.AlarmManager
import level.game.SessionRule
import level.game.retrofit.repository.ReminderAlarmDatabase
import level.game.tap
import level.game.view.activity.payment.PaymentPageActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.Instant
import java.time.ZoneId
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class OnbSetDailyReminderActivityTest {
    @get:Rule val session = SessionRule()

    @Test
    fun chosenTimeIsSavedAsADailyAlarmAndThePaywallOpens() {
        // Exact alarms are allowed before the screen is built, so the save path can register an
        // alarm clock that the test reads back through nextAlarmClock.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val screen = Robolectric.buildActivity(OnbSetDailyReminderActivity::class.java).setup().get()
        val b = screen.onbSetDailyReminderBinding
        b.timePicker.hour = 7
        b.timePicker.minute = 30
        b.swcAlarmSetNotSetTS.isChecked = true
        b.btnSetReminder.tap()

        var saved = 0
        // The DAO count runs on a separate thread, and join waits for it, so the database query
        // stays off the main thread.
        thread { saved = ReminderAlarmDatabase.getInstance(screen).getReminderAlarmDao().alarmCount }.join()
        assertEquals(1, saved)
        val clock = screen.getSystemService(AlarmManager::class.java).nextAlarmClock!!
        // The trigger time is converted in the system default zone, so the set time compares as
        // hour 7 and minute 30 whichever day it falls on.
        val at = Instant.ofEpochMilli(clock.triggerTime).atZone(ZoneId.systemDefault())
        assertEquals(7 to 30, at.hour to at.minute)
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
