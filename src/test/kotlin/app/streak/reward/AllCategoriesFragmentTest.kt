/*
 * Robolectric test of the all-categories list shown over a home tab. The helper opens HomeActivity
 * on menu 2 for "Mind" and on menu 5 otherwise, then shows the list through
 * openFullScreenFragment. It checks the container is visible and clears earlier starts. It then
 * picks the first category not named "All", checks the container is gone, and returns the search
 * intent that was started.
 */
package app.streak.reward

import android.content.Intent
import android.view.View
import level.game.view.activity.GlobalSearchActivity
import level.game.view.activity.HomeActivity
import level.game.view.activity.SearchActivity
import level.game.view.activity.SignedInBackend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** All categories over a home tab: a pick closes the list and searches it where the tab searches. */
@RunWith(RobolectricTestRunner::class)
class AllCategoriesFragmentTest {
    @get:Rule val backend = SignedInBackend()

    private fun pickFirstCategoryFrom(source: String): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra("openMenu", if (source == "Mind") 2 else 5)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        home.openFullScreenFragment(source)
        // Idles the main looper so the fragment transaction has run before the fragment lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val list = home.supportFragmentManager.fragments.filterIsInstance<AllCategoriesFragment>().single()
        assertEquals(View.VISIBLE, home.binding.container.visibility)
        while (shadowOf(home).nextStartedActivity != null) Unit
        // Skips the "All" entry, so the pick is a real category.
        list.onConcernSelected(list.listAdapter.items.first { it.name != "All" })
        assertEquals(View.GONE, home.binding.container.visibility)
        // Returns null if nothing was started, and the caller's component!! then fails.
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun exploreSearchesEverythingAndMindSearchesMeditations() {
        assertEquals(GlobalSearchActivity::class.java.name, pickFirstCategoryFrom("Explore").component!!.className)
        // From Mind, the search goes to SearchActivity and carries the source in "imFrom", unlike
        // the Explore case.
        val mind = pickFirstCategoryFrom("Mind")
        assertEquals(SearchActivity::class.java.name, mind.component!!.className)
        assertEquals("Mind", mind.getStringExtra("imFrom"))
    }
}
