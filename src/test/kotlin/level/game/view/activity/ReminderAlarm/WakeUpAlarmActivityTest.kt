package level.game.view.activity.ReminderAlarm

import android.app.KeyguardManager
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wake-up screen shows over the lock screen, and turns the screen on. */
@RunWith(RobolectricTestRunner::class)
class WakeUpAlarmActivityTest {
    @get:Rule val session = SessionRule()

    @Test
    fun showsOverTheLockScreen() {
        // locked, as when an alarm wakes the phone (Robolectric's keyguard takes no null callback while unlocked)
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(KeyguardManager::class.java))
            .setKeyguardLocked(true)
        val screen = Robolectric.buildActivity(WakeUpAlarmActivity::class.java).setup().get()
        // These are the activity's own turn-screen-on and show-when-locked settings, as recorded
        // by Robolectric.
        assertTrue(shadowOf(screen).turnScreenOn)
        assertTrue(shadowOf(screen).showWhenLocked)
    }
}
