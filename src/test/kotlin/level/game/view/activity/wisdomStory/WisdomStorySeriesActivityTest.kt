package level.game.view.activity.wisdomStory

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.model.ActivityResponseItem
import level.game.signIn
import level.game.view.activity.meditation.MeditationStartActivity
import level.game.view.activity.payment.PaymentPageActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A shared wisdom-series link (Splash "WisdomSeries"): the series' stories; a free one plays, a paid one → paywall. */
@RunWith(RobolectricTestRunner::class)
class WisdomStorySeriesActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun listsTheSeriesStoriesAndPlaysAFreeOneOrOpensThePaywall() {
        signIn(app, "user@example.com")
        val screen = Robolectric.buildActivity(WisdomStorySeriesActivity::class.java, Intent(app, WisdomStorySeriesActivity::class.java)
            .putExtra("imFrom", "sharableLink").putExtra("sharableContent", "501")).setup().get()
        // The series loads from the backend asynchronously.
        waitFor { screen.listItems.isNotEmpty() }
        assertEquals(listOf(501, 502, 503), screen.listItems.map { it.id })
        // The second argument is the row's position in the list.
        screen.onActivityChildClick(screen.listItems[0], 0)
        val player = shadowOf(app).nextStartedActivity
        // A free episode opens MeditationStartActivity, not the wisdom player.
        assertEquals(MeditationStartActivity::class.java.name, player.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(listOf(501), (player.getSerializableExtra("activityListItem") as ArrayList<ActivityResponseItem>).map { it.id })
        // A paid episode for a user who has not paid.
        screen.onActivityChildClick(screen.listItems.first { it.isPaid == 1 }, 2)
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
