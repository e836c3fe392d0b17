/*
 * Robolectric test of the Explore tab in HomeActivity. It opens home on menu 5 and checks that a
 * concern tag starts GlobalSearchActivity with "Focus" in the "imFor" extra. It then checks that
 * the toolbar's favourite and download buttons start their two screens, in that order.
 */
package app.explore

import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import level.game.view.activity.GlobalSearchActivity
import level.game.view.activity.HomeActivity
import level.game.view.activity.myData.MyDownloadsActivity
import level.game.view.activity.myData.MyFavouritesActivity
import level.game.view.activity.SignedInBackend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Explore tab: a concern tag searches everything for it; the toolbar opens favourites and downloads. */
@RunWith(RobolectricTestRunner::class)
class ExploreMenuFragmentTest {
    @get:Rule val backend = SignedInBackend()

    @Test
    fun concernTagOpensGlobalSearchAndToolbarOpensFavouritesAndDownloads() {
        // Menu 5 is the value this test uses to open the tab; single() on the next lines fails
        // unless exactly one ExploreMenuFragment is attached.
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("openMenu", 5)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<ExploreMenuFragment>().single()
        // Each call takes the next queued start from the activity's shadow, or null once the queue
        // is empty.
        val started = { shadowOf(home).nextStartedActivity }
        // Clears the starts made during setup, so each later started() returns the intent from the
        // tap just made.
        while (started() != null) Unit

        // first throws if no concern item is named "Focus".
        tab.onConcernItemClick(ExploreMenuFragment.concernItems.first { it.name == "Focus" })
        val search = started()
        assertEquals(GlobalSearchActivity::class.java.name, search.component!!.className)
        assertEquals("Focus", search.getStringExtra("imFor"))

        val toolbar = tab.exploreMenuFragmentbind.sectionWiseToolBar
        // The elastic buttons report the click when their press animation ends.
        val click = { v: View -> v.performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // Each click is followed by one started() read, so the intents are checked in tap order.
        click(toolbar.btnFavourite)
        assertEquals(MyFavouritesActivity::class.java.name, started().component!!.className)
        click(toolbar.btnDownload)
        assertEquals(MyDownloadsActivity::class.java.name, started().component!!.className)
    }
}
