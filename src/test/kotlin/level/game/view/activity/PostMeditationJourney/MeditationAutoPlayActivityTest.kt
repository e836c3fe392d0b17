/*
 * Drives the screen shown between series episodes. countDown builds it with the picked episode,
 * the full series list and the position. It checks the title and the lock icon, advances the main
 * looper eleven seconds, and returns the intent started next. A free next episode must go to the
 * player with its position passed on, while a paid one shows the lock and goes to the paywall.
 */
package level.game.view.activity.PostMeditationJourney

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import level.game.R
import level.game.SessionRule
import level.game.model.ActivityResponseItem
import level.game.signIn
import level.game.view.activity.meditation.MeditationStartActivity
import level.game.view.activity.meditation.MindContent
import level.game.view.activity.payment.PaymentPageActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** After a series item the player opens the next one here; after the countdown it plays, or a paid one goes to the paywall. */
@RunWith(RobolectricTestRunner::class)
class MeditationAutoPlayActivityTest {
    @get:Rule val session = SessionRule()
    /**
     * Declared as a getter, so each use asks ApplicationProvider afresh.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Opens the auto-play screen as MeditationStartActivity does for the episode picked by [pick]; returns the intent started after the countdown. */
    private fun countDown(pick: (ActivityResponseItem) -> Boolean, lock: Int): Intent {
        signIn(app, "series@example.com")
        // The series is the first Mind item with a nonzero series_id, and its episodes are the
        // list passed to the screen.
        val episodes = MindContent.episodes(MindContent.mind().first { it.series_id != 0 }.series_id)
        // Only positions above 0 are considered. first throws NoSuchElementException if no later
        // episode matches pick, for example a series with no paid episode after its first.
        val position = episodes.indices.first { it > 0 && pick(episodes[it]) }
        val intent = Intent(app, MeditationAutoPlayActivity::class.java).putExtra("imFrom", "Mind")
            .putExtra("activityListItem", arrayListOf(episodes[position])).putExtra("seriesList", episodes)
            .putExtra("seriesPosition", position).putExtra("seriesXp", 10)
        val screen = Robolectric.buildActivity(MeditationAutoPlayActivity::class.java, intent).setup().get()
        assertEquals(episodes[position].name, screen.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals(lock, screen.findViewById<View>(R.id.imgLock).visibility)
        // Eleven seconds of main-looper time run past the countdown without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun theNextFreeEpisodePlaysAfterTheCountdown() {
        val next = countDown({ it.isPaid == 0 }, View.GONE)
        assertEquals(MeditationStartActivity::class.java.name, next.component!!.className)
        // This assumes the episode at index 1 is free, and it checks that its position reaches the
        // player. A missing extra would read as the default 0.
        assertEquals(1, next.getIntExtra("seriesPosition", 0))
    }

    @Test
    fun aPaidNextEpisodeIsLockedAndGoesToThePaywall() {
        // The expected lock visibility is passed in: VISIBLE for a paid episode, and GONE for the
        // free one above.
        assertEquals(PaymentPageActivity::class.java.name, countDown({ it.isPaid == 1 }, View.VISIBLE).component!!.className)
    }
}
