package level.game.view.activity

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import level.game.R
import level.game.SessionRule
import level.game.session.SharePreferenceManager
import level.game.signIn
import level.game.tap
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @get:Rule val session = SessionRule(backend = true)

    @Test
    fun logoutClearsTheSessionAndOpensTheLoginHub() {
        signIn(ApplicationProvider.getApplicationContext(), "logout@example.com")
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.rowLogout).tap()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(OnbLoginOptionsActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val preferences = SharePreferenceManager.getInstance(screen)
        assertNull(preferences.getUserLogin())
        assertFalse(preferences.getBooleanValue("islogin"))
    }
}
