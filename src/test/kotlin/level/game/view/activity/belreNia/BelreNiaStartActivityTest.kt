/*
 * Signs in, takes the first free breathwork from the backend and starts the session screen with
 * it. The position label must end with the item's technique. The test then advances the looper
 * until playback ends and the screen starts the XP screen with the item's ID and XP. Last, it
 * polls the backend as that user until the item is marked completed.
 */
package level.game.view.activity.belreNia

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.TestHost
import level.game.signIn
import level.game.view.activity.idleUntil
import level.game.view.activity.GainXpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The breathing session begun from the details: the backend's audio plays to its end → XP; the completion reaches the backend. */
@RunWith(RobolectricTestRunner::class)
class BelreNiaStartActivityTest {
    @get:Rule val session = SessionRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun playsTheSessionToItsEndThenAwardsXp() {
        val user = signIn(app, "breath@example.com")
        TestHost.online()
        val item = Breathworks.all().first { it.isPaid == 0 }
        val screen = Robolectric.buildActivity(BelreNiaStartActivity::class.java, Intent(app, BelreNiaStartActivity::class.java)
            .putExtra("imFrom", "BelreNia List").putExtra("activityListItem", item)).setup().get()
        // The label is expected to read a position, then " - ", then the technique.
        assertTrue(screen.belreNiaStartBinding.txtExoPosition.text.endsWith(" - " + item.technique_belrenia))
        // The deadline is real time, 20 s, because the player advances on the looper clock while
        // loading happens on other threads.
        val end = System.currentTimeMillis() + 20_000
        // peek leaves the started activity queued, so nextStartedActivity below still returns it.
        while (shadowOf(app).peekNextStartedActivity() == null) {
            assertTrue("no end of playback", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // A position above zero shows the player actually advanced before the next screen opened.
        assertTrue("played to its end", screen.player.currentPosition > 0)
        val xp = shadowOf(app).nextStartedActivity
        assertEquals(GainXpActivity::class.java.name, xp.component!!.className)
        assertEquals(item.id.toString(), xp.getStringExtra("activity_id"))
        // The -1 default makes a missing extra fail unless an item's XP were -1 itself.
        assertEquals(item.xp, xp.getIntExtra("xp_points", -1))
        // Requesting with the user's uuid returns that user's completions.
        val completed = { Breathworks.all(user.uuid.toString()).first { it.id == item.id }.completed } // sent once 70% is played
        idleUntil(completed)
        // idleUntil returns silently after 10 s, so the result is asserted again here.
        assertTrue(completed())
    }
}
