/*
 * Runs the XP reward screen to its end and inspects what it starts next. finish() launches
 * GainXpActivity for a 15-point activity and advances the main looper three seconds so its timed
 * steps run. It returns the screen together with the next started Intent; when nothing was started
 * but the screen is finishing, an empty Intent is returned instead. The tests check the shown "+15
 * XP", the XP stored for the signed-in user, and which screen each source leads to.
 */
package level.game.view.activity

import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.session.SharePreferenceManager
import level.game.signIn
import level.game.view.activity.PostMeditationJourney.MeditationShareActivity
import level.game.view.activity.payment.PaymentPageActivity
import level.game.view.activity.streak.StreakActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The XP screen after an activity: posts the XP for the kinds the backend counts, then routes on by source. */
@RunWith(RobolectricTestRunner::class)
class GainXpActivityTest {
    /**
     * Each test gets a fresh session and signs its own user in.
     */
    @get:Rule val session = SessionRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Started as the feedback journal and the players start it, then run until it opens the next screen. */
    private fun finish(type: Int, from: String): Pair<GainXpActivity, Intent> {
        val screen = Robolectric.buildActivity(GainXpActivity::class.java, Intent(context, GainXpActivity::class.java)
            .putExtra("activity_type", type).putExtra("imFrom", from).putExtra("activity_id", "1")
            .putExtra("xp_points", 15).putExtra("timeInMins", 5)).setup().get()
        // The test relies on every main-looper task posted within three seconds running here,
        // including the hand-off to the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // nextStartedActivity also removes the Intent from the queue. If nothing was started and
        // the screen is not finishing, the !! throws and the test fails.
        return screen to (shadowOf(screen).nextStartedActivity ?: Intent().takeIf { screen.isFinishing })!!
    }

    @Test
    fun journalXpIsPostedAndStoredThenStreakOpens() {
        signIn(context, "xp@example.com")
        val (screen, next) = finish(6, "journal")
        assertEquals("+15 XP", screen.gainXpBinding.text.text.toString())
        // The posted XP reaches the stored user only after an asynchronous call, so the preference
        // is polled until xpoints reads "15".
        waitFor { SharePreferenceManager.getInstance(context).getUserLogin()!![0].xpoints == "15" }
        assertEquals(StreakActivity::class.java.name, next.component!!.className)
        assertEquals(15, next.getIntExtra("xpPoints", 0))
        assertEquals("journal", next.getStringExtra("imFrom"))
    }

    @Test
    fun routesBySource() {
        signIn(context, "route@example.com")
        assertEquals(MeditationShareActivity::class.java.name, finish(2, "Mind").second.component!!.className)
        assertEquals(PaymentPageActivity::class.java.name, finish(2, "OnBoarding").second.component!!.className)
        // For this source the screen only finishes, so the returned Intent is the empty one and
        // has no component.
        assertEquals(null, finish(2, "moodPriorityStartGame").second.component)
    }
}
