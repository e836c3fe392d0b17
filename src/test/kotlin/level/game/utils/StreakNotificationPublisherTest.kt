/*
 * Sends a completed activity through ActivityApi for a signed-in user and checks the streak
 * reminders it schedules. It then delivers the earliest reminder to StreakNotificationPublisher
 * and inspects the notification that results. SessionRule and signIn supply the user whose uuid
 * the call carries. waitFor polls because the five alarms are not in place at the moment the call
 * returns. The test expects the first alarm about a day after the activity started, and a
 * notification that opens SplashActivity with openMenu 3.
 */
package level.game.utils

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.callbacks.ActivityApi
import level.game.SessionRule
import level.game.signIn
import level.game.view.activity.SplashActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class StreakNotificationPublisherTest {
    @get:Rule val session = SessionRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun completedActivitySchedulesFiveDailyRemindersThatOpenTheStreak() {
        val user = signIn(context, "streak@example.com")
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As the players report it: the position played (a minute) when the activity counts as done.
        val startedAt = System.currentTimeMillis() - 60_000
        // The last argument, 60_000 ms, matches the one minute that startedAt was moved back.
        ActivityApi().sendCompletedActivity(screen, user.uuid.toString(), 10, "1", 1, 60_000L)
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        waitFor { alarms.scheduledAlarms.size == 5 }
        // The earliest trigger is the one checked against the one-day mark.
        val first = alarms.scheduledAlarms.minBy { it.triggerAtMs }
        // Allows 5 seconds of slack around one day after the start. For example, a start at T
        // gives an expected trigger near T + 86_400_000 ms.
        assertTrue(abs(first.triggerAtMs - startedAt - AlarmManager.INTERVAL_DAY) < 5_000)

        // Passes the alarm's saved intent straight to the receiver, in place of the alarm going
        // off.
        StreakNotificationPublisher().onReceive(context, shadowOf(first.operation).savedIntent)
        // Looked up by the notification id that the publisher posts under.
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(68323)
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        assertEquals(3, opens.getIntExtra("openMenu", 0))
    }
}
