package level.game.view.activity

import android.os.Looper
import backend.BackendServer
import java.time.Duration
import level.game.session.SharePreferenceManager
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        System.setProperty("level.api.base", "http://127.0.0.1:${BackendServer.start(0)}/")
    }

    @After
    fun stopBackend() = BackendServer.stop()

    private fun nextScreenAfterSplash(): String? {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun loggedOutUserIsSentToTheLoginHub() {
        assertEquals(OnbLoginOptionsActivity::class.java.name, nextScreenAfterSplash())
    }

    @Test
    fun loggedInUserIsSentHome() {
        val prefs = SharePreferenceManager.getInstance(app)
        prefs.putBooleanValue("islogin", true)
        prefs.putStringValue("userDate", """[{"uuid":"u-1"}]""")
        assertEquals(HomeActivity::class.java.name, nextScreenAfterSplash())
    }

    @Test
    fun loggedInUserWithoutAnIdIsLoggedOut() {
        SharePreferenceManager.getInstance(app).putBooleanValue("islogin", true)
        assertEquals(OnbLoginOptionsActivity::class.java.name, nextScreenAfterSplash())
    }
}
