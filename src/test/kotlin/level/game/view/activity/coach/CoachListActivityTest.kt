/*
 * The SignedInBackend rule starts TestHost and signs in a user. Home is opened with "openMenu" 5,
 * which must show exactly one ExploreMenuFragment. After draining activities Home started, the
 * test waits for the "Coaches" item and calls the fragment's click handler directly, which must
 * start the coach list. That list is built from the started intent and must reach four coaches.
 * Tapping the second row must open that coach's tasks with coachId "2".
 */
package level.game.view.activity.coach

import android.content.Intent
import app.explore.ExploreMenuFragment
import level.game.tap
import level.game.view.activity.HomeActivity
import level.game.view.activity.SignedInBackend
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Explore tab's Coaches tile: every coach from the backend; a coach opens their tasks. */
@RunWith(RobolectricTestRunner::class)
class CoachListActivityTest {
    @get:Rule val backend = SignedInBackend()

    @Test
    fun coachesTileListsTheCoachesAndACoachOpensTheirTasks() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("openMenu", 5)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<ExploreMenuFragment>().single()
        // Drains activities Home started during setup, so the next nextStartedActivity is the one
        // the tile starts; the loop ends when the queue is empty.
        while (shadowOf(home).nextStartedActivity != null) Unit
        // exploreItems is read from the companion and fills after setup, hence the wait.
        waitFor { ExploreMenuFragment.exploreItems.any { it.title == "Coaches" } }
        // Calling the handler directly skips finding and tapping the tile's view.
        tab.onSettingItemClick(ExploreMenuFragment.exploreItems.first { it.title == "Coaches" })
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(CoachListActivity::class.java.name, opened.component!!.className)

        val screen = Robolectric.buildActivity(CoachListActivity::class.java, opened).setup().get()
        // An exact count of 4 also fails if coaches are duplicated.
        waitFor { screen.listAdapter.itemCount == 4 }
        assertEquals("Asha Rao", screen.coachItems[0].name)
        val list = screen.coachListBinding.recyclerView
        // The 4000-pixel height leaves room for all four rows, so position 1 is bound before it is
        // tapped.
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        val tasks = shadowOf(screen).nextStartedActivity
        assertEquals(CoachWiseTaskActivity::class.java.name, tasks.component!!.className)
        assertEquals("2", tasks.getStringExtra("coachId"))
    }
}
