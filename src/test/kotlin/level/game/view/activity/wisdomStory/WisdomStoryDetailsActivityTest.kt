/*
 * Tests the wisdom story details screen with Robolectric. Each test gets its stories from the list
 * screen, which `stories()` opens after signing in. It then builds the details screen from intent
 * extras: either the story object itself, or only an id from a shared link, which the screen then
 * loads. Tapping start or share is checked by taking the next started intent from the
 * application's shadow.
 */
package level.game.view.activity.wisdomStory

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.model.ActivityResponseItem
import level.game.openSharedLink
import level.game.signIn
import level.game.tap
import level.game.view.activity.payment.PaymentPageActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A wisdom story before it plays: opened from the list or a shared link (its own Share makes one); "start" → the player, or the paywall when locked. */
@RunWith(RobolectricTestRunner::class)
class WisdomStoryDetailsActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The stories as the wisdom list has them from the backend. */
    private fun stories(): List<ActivityResponseItem> {
        // Signing in here, before the list is built, means every test that calls this is signed in
        // before its details screen opens.
        signIn(app, "user@example.com")
        val list = Robolectric.buildActivity(WisdomStoryListActivity::class.java, Intent().putExtra("imFrom", "Home")).setup().get()
        // Blocks until the backend's items have arrived; the returned list is the list activity's
        // own.
        waitFor { list.items.isNotEmpty() }
        return list.items
    }

    /**
     * `setup()` runs the activity through its create-to-resume lifecycle; `extras` fills an
     * explicit intent aimed at the details screen.
     */
    private fun open(extras: Intent.() -> Unit) = Robolectric.buildActivity(WisdomStoryDetailsActivity::class.java,
        Intent(app, WisdomStoryDetailsActivity::class.java).apply(extras)).setup().get()

    /**
     * Taps the start button and takes the next intent from the application's queue of started
     * activities, or null if nothing was started.
     */
    private fun start(screen: WisdomStoryDetailsActivity): Intent {
        screen.getWisdomDetailsBinding().layoutBtnStartDay.tap()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun startPlaysTheStoryFromTheList() {
        // `first` throws NoSuchElementException if the backend returns no free story, failing the
        // test there.
        val story = stories().first { it.isPaid == 0 }
        val screen = open { putExtra("imFrom", "Wisdom").putExtra("activityListItem", story) }
        assertEquals(story.name, screen.getWisdomDetailsBinding().txtTitle.text.toString())
        val player = start(screen)
        assertEquals(WisdomStoryPlayerActivity::class.java.name, player.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(listOf(story.id), (player.getSerializableExtra("activityListItem") as ArrayList<ActivityResponseItem>).map { it.id })
    }

    @Test
    fun aSharedLinkLoadsTheStoryAndALockedOneOpensThePaywall() {
        val locked = stories().first { it.isPaid == 1 }
        // Only the id travels, as a string, so the screen must fetch the story itself; hence the
        // wait on `listItems` before reading the title.
        val screen = open { putExtra("imFrom", "sharableLink").putExtra("sharableContent", locked.id.toString()) }
        waitFor { screen.listItems.isNotEmpty() }
        assertEquals(locked.name, screen.getWisdomDetailsBinding().txtTitle.text.toString())
        assertEquals(PaymentPageActivity::class.java.name, start(screen).component!!.className)
    }

    @Test
    fun itsShareLinkOpensTheStory() {
        val story = stories().first { it.series_id == 0 }
        // Picks the first story whose `series_id` is 0.
        open { putExtra("imFrom", "Wisdom").putExtra("activityListItem", story) }.getWisdomDetailsBinding().imgShare.tap()
        @Suppress("DEPRECATION")
        val text = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared link goes through `openSharedLink`, and the details screen is built from the
        // intent it returns, as a tapped link would open it.
        val opened = Robolectric.buildActivity(WisdomStoryDetailsActivity::class.java, openSharedLink(app, text.lines().last())).setup().get()
        waitFor { opened.listItems.isNotEmpty() }
        assertEquals(story.name, opened.getWisdomDetailsBinding().txtTitle.text.toString())
    }
}
