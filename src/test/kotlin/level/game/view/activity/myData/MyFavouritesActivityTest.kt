/*
 * Tests MyFavouritesActivity opened from Explore, with each screen shown through TestHost after
 * setup. Favourites are created on the server first, either by the user's v1/favourites/add calls
 * or by tapping the heart on a SeriesListActivity, and favouriteItems groups them by category with
 * their data. The see-all path opens FavoriteSeeAllFragment in nav_host_full_screen_fragment, and
 * back removes it; the series path replays the Intent that onItemClick started.
 */
package level.game.view.activity.myData

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.FavoriteSeeAllFragment
import level.game.R
import level.game.SessionRule
import level.game.TestHost
import level.game.signIn
import level.game.tap
import level.game.view.activity.meditation.MindContent
import level.game.view.activity.meditation.SeriesListActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Favourites by section, opened from the Explore tab's favourites tile; a favourite series opens its series screen. */
@RunWith(RobolectricTestRunner::class)
class MyFavouritesActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun open() = Robolectric.buildActivity(MyFavouritesActivity::class.java,
        Intent(app, MyFavouritesActivity::class.java).putExtra("imFrom", "Explore")).setup().get().also { TestHost.show(it) }

    @Test
    fun showsFavouritesBySectionAndASectionInFull() {
        val user = signIn(app, "fav@example.com")
        // Two type-5 items and one type-2 item, expected back as Sleep Stories (2) and Meditations
        // (1).
        for ((type, id) in listOf("5" to "201", "5" to "202", "2" to "101")) user.call("v1/favourites/add", "activity_type" to type, "activity_id" to id)
        val screen = open()
        waitFor { screen.favouriteItems.isNotEmpty() }
        // Sections are compared in order with their sizes, Meditations first.
        assertEquals(listOf("Meditations" to 1, "Sleep Stories" to 2), screen.favouriteItems.map { it.category to it.data.size })
        val list = screen.layoutRecyclerviewBinding.recyclerView
        // Scroll first, then wait, so the RecyclerView has bound the second section's holder
        // before it is looked up.
        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        // btnSeeAll on the second section, Sleep Stories.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnSeeAll).tap()
        val page = screen.supportFragmentManager.findFragmentById(R.id.nav_host_full_screen_fragment) as FavoriteSeeAllFragment
        assertEquals("Sleep Stories", page.category)
        // The full page lists both stories.
        assertEquals(2, page.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // Back pops the fragment while the screen stays open.
        screen.onBackPressed()
        waitFor { screen.supportFragmentManager.findFragmentById(R.id.nav_host_full_screen_fragment) == null }
    }

    @Test
    fun aSeriesFavouritedOnItsScreenIsListedAndOpensThatScreen() {
        signIn(app, "series@example.com")
        // The series row is found by name in the Mind list.
        val row = MindContent.mind().first { it.name == "7 Days of Calm" }
        val series = Robolectric.buildActivity(SeriesListActivity::class.java, Intent(app, SeriesListActivity::class.java)
            .putExtra("imFrom", "Mind").putExtra("activityListItem", row)).setup().get()
        series.findViewById<View>(R.id.imgFav).tap()
        // isFavourite becomes true once the heart tap has been saved.
        waitFor { series.isFavourite }
        val screen = open()
        waitFor { screen.favouriteItems.isNotEmpty() }
        // single() twice demands exactly one section with exactly one favourite; anything else
        // fails the test.
        val favourite = screen.favouriteItems.single().data.single()
        assertEquals("7 Days of Calm", favourite.name)
        screen.onItemClick(favourite, 0)
        val reopened = Robolectric.buildActivity(SeriesListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { reopened.listItems.isNotEmpty() }
        // The reopened screen must list the same episodes, in the same order, as the backend gives
        // for that series.
        assertEquals(MindContent.episodes(row.series_id).map { it.name }, reopened.listItems.map { it.name })
    }

    @Test
    fun noFavouritesShowsTheEmptyView() {
        signIn(app, "none@example.com")
        val screen = open()
        // The skeleton hides when loading ends, and only then is the empty view checked.
        waitFor { screen.skeletonLoaderFavouritesBinding.root.visibility == View.GONE }
        assertEquals(View.VISIBLE, screen.myFavouritesBinding.emptyView.visibility)
        // firstOrNull gives null on an empty list instead of throwing.
        assertNull(screen.favouriteItems.firstOrNull())
    }
}
