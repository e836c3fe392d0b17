/*
 * Setup starts TestHost and teardown stops it. Each test seeds the shared preferences, then
 * nextScreen builds the splash, hands it to TestHost.show, and polls for the first activity it
 * starts. With "islogin" set, a stored user whose first element has a uuid goes home, and a
 * missing user falls back to the login hub. A meditation link's extras open its details.
 */
package level.game.view.activity

import android.app.Application
import android.content.Intent
import level.game.TestHost
import level.game.session.SharePreferenceManager
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity
import level.game.view.activity.meditation.MeditationDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The launcher screen sends a new user to the login hub and a signed-in user to the home hub. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var app: Application

    @Before
    fun start() {
        app = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    /**
     * Returns the class name of the first activity started, or null after 100 rounds. Each round
     * advances the looper clock 200 ms and sleeps 20 ms of real time. That gives up to 20 s of
     * looper time and about 2 s of wall time for the worker thread.
     */
    private fun nextScreen(intent: Intent? = null): String? {
        TestHost.show(Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get())
        // The splash animation loads on a worker thread, then plays on the main looper's clock.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The return inside the lambda leaves nextScreen itself, because repeat is inline.
            shadowOf(app).nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun newUserGoesToTheLoginHub() {
        assertEquals(OnbLoginOptionsActivity::class.java.name, nextScreen())
    }

    @Test
    fun signedInUserGoesHome() {
        val prefs = SharePreferenceManager.getInstance(app)
        prefs.putBooleanValue("islogin", true)
        // The stored user is a JSON array; only the first element's uuid is supplied.
        prefs.putStringValue("userDate", """[{"uuid":"u-1"}]""")
        assertEquals(HomeActivity::class.java.name, nextScreen())
    }

    @Test
    fun signedInUserWithoutAnIdIsSignedOut() {
        // Without "userDate" the flag alone is not enough, so the splash signs the user out.
        SharePreferenceManager.getInstance(app).putBooleanValue("islogin", true)
        assertEquals(OnbLoginOptionsActivity::class.java.name, nextScreen())
    }

    @Test
    fun sharedMeditationLinkOpensItsDetails() {
        SharePreferenceManager.getInstance(app).putBooleanValue("islogin", true)
        val link = Intent(app, SplashActivity::class.java)
            .putExtra("activity_type", "2").putExtra("activity_id", "7").putExtra("series_id", "-1").putExtra("page", "-1")
        assertEquals(MeditationDetailsActivity::class.java.name, nextScreen(link))
    }
}
