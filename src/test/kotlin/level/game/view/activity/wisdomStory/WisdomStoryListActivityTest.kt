/*
 * Tests the wisdom story list opened from Home. After signing in, the test waits for the backend's
 * items and checks the names the adapter shows. It then calls `onItemClick` directly with chosen
 * items and reads each started intent from the application's shadow, once for a free story and
 * once for a paid one.
 */
package level.game.view.activity.wisdomStory

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.model.ActivityResponseItem
import level.game.signIn
import level.game.view.activity.payment.PaymentPageActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Wisdom stories from Home: the backend's list; a free story → its details, a paid one → paywall for an unpaid user. */
@RunWith(RobolectricTestRunner::class)
class WisdomStoryListActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun listsTheStoriesAndOpensAFreeOneOrThePaywall() {
        // Sign in first so the list's backend request is made as a signed-in user.
        signIn(app, "user@example.com")
        val screen = Robolectric.buildActivity(WisdomStoryListActivity::class.java,
            Intent(app, WisdomStoryListActivity::class.java).putExtra("imFrom", "Home")).setup().get()
        waitFor { screen.items.isNotEmpty() }
        // stories only: a series' episodes are stories here, the series itself is not
        assertEquals(listOf("The Empty Cup", "Two Monks and the River", "The Bamboo Farmer", "The Stonecutter"), screen.adapter.listItems.map { it.name })
        // The click handler is called with the item itself; no row is laid out or tapped.
        screen.onItemClick(screen.items.first { it.name == "The Empty Cup" })
        val details = shadowOf(app).nextStartedActivity
        assertEquals(WisdomStoryDetailsActivity::class.java.name, details.component!!.className)
        @Suppress("DEPRECATION")
        val story = details.getSerializableExtra("activityListItem") as ActivityResponseItem
        // Compares the name and the last path segment of `activity_url` as one pair, e.g.
        // ".../501.wav" becomes "501.wav".
        assertEquals("The Empty Cup" to "501.wav", story.name to story.activity_url.substringAfterLast('/'))
        screen.onItemClick(screen.items.first { it.name == "The Stonecutter" })
        // "The Stonecutter" must lead to the payment page rather than to details.
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
