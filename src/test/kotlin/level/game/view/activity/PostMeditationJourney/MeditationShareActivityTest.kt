/*
 * Follows the hand-off from the XP screen to the share card after a Mind meditation. After three
 * seconds of looper time, the XP screen must start the share screen with the activity id and XP
 * points. The card must show one of eight affirmation strings. Auto-share must open a chooser for
 * an image, with a non-empty PNG written to the cache.
 */
package level.game.view.activity.PostMeditationJourney

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.signIn
import level.game.tap
import level.game.view.activity.GainXpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** After a meditation the XP screen hands over to the share card: an affirmation, shared as a picture. */
@RunWith(RobolectricTestRunner::class)
class MeditationShareActivityTest {
    @get:Rule val session = SessionRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theXpScreenOpensTheAffirmationCardWhichSharesAsAPicture() {
        signIn(app, "share@example.com")
        val xp = Intent(app, GainXpActivity::class.java).putExtra("imFrom", "Mind").putExtra("activity_type", 2)
            .putExtra("activity_id", "106").putExtra("xp_points", 20).putExtra("timeInMins", 15)
        Robolectric.buildActivity(GainXpActivity::class.java, xp).setup()
        // Three seconds of main-looper time let the XP screen's delayed start run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MeditationShareActivity::class.java.name, intent.component!!.className)
        // activity_id "106" and xp_points 20 go in, and they must come out under the names
        // activityId and xpPoints.
        assertEquals("106" to 20, intent.getStringExtra("activityId") to intent.getIntExtra("xpPoints", 0))
        val screen = Robolectric.buildActivity(MeditationShareActivity::class.java, intent).setup().get()
        // The strings postMedAffirmation1 to postMedAffirmation8 are looked up by name, so any one
        // of the eight passes.
        val affirmations = (1..8).map { app.getString(app.resources.getIdentifier("postMedAffirmation$it", "string", app.packageName)) }
        assertTrue(screen.meditationShareBinding.txtSubTitle.text.toString() in affirmations)
        screen.meditationShareBinding.btnAutoShare.tap()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertEquals("image/*", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        // File.length returns 0 for a missing file, so this one check covers both a missing image
        // and an empty one.
        assertTrue(File(app.cacheDir, "images/image.png").length() > 0)
    }
}
