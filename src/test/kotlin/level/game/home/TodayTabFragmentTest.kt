/*
 * Tests the home screen's today tab under SignedInBackend. Two tests read the tab's RecyclerViews
 * and a label directly, one reads the static trendingAdapter, and one taps Compose nodes and
 * checks which activity each tap starts. The tests that query Compose nodes pass the built
 * activity to TestHost.show first.
 */
package level.game.home

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.recyclerview.widget.RecyclerView
import level.game.feature_gift_subscription.ZaltaLioActivity
import level.game.feature_hall_of_fame.presentation.HallOfFameActivity
import level.game.feature_widget.StreakInfoActivity
import level.game.TestHost
import level.game.tap
import level.game.view.activity.Onboarding.OnbUserDetailsActivity
import level.game.waitFor
import level.game.view.activity.HomeActivity
import level.game.view.activity.SignedInBackend
import level.game.view.activity.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import level.game.whatsapp_community.WhatsAppCommunityActivity

/** Home opens on the today tab, which lists today's sections and trending items from the backend and greets the user by name; its banners open their screens. */
@RunWith(RobolectricTestRunner::class)
class TodayTabFragmentTest {
    @get:Rule val backend = SignedInBackend()
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun homeOpensOnTodayWithTodaysSections() {
        // setup drives the activity to resumed, which attaches the fragment looked up next.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // single fails if the tab is missing or present twice.
        val tab = home.supportFragmentManager.fragments.filterIsInstance<TodayTabFragment>().single()
        // A missing adapter counts as zero items, so polling works before the fragment attaches
        // one.
        val count = { r: RecyclerView -> r.adapter?.itemCount ?: 0 }
        // Only the afternoon list is awaited; the checks after it assume the label and the morning
        // list are filled by then.
        idleUntil { count(tab.recyclerViewAfternoon) > 0 }
        assertEquals("Move your body", tab.label2.text.toString())
        assertEquals(3, count(tab.recyclerViewAfternoon))
        assertEquals(4, count(tab.recyclerViewMorning))
    }

    @Test
    fun theNameTypedAtSignUpGreetsTheUser() {
        TestHost.online()
        val details = Robolectric.buildActivity(OnbUserDetailsActivity::class.java).setup().get()
        details.binding.etName.setText("Meera Iyer")
        details.selectedDate = "12/05/1990"
        // Saving starts the next screen asynchronously, so the test polls for it, then builds
        // HomeActivity from that started intent with whatever extras it carries.
        details.binding.btnSave.tap()
        waitFor { shadowOf(details).peekNextStartedActivity() != null }
        Robolectric.buildActivity(HomeActivity::class.java, shadowOf(details).nextStartedActivity).setup().get().also { TestHost.show(it) }
        // Only the first word of the typed name is greeted: "Meera Iyer" shows as "Hey Meera!!".
        waitFor { compose.onAllNodesWithText("Hey Meera!!").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun listsTheServersTrendingItems() {
        TestHost.online()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val trending = home.supportFragmentManager.fragments.filterIsInstance<TodayTabFragment>().single().recyclerViewTrendingSection
        waitFor { (trending.adapter?.itemCount ?: 0) > 0 }
        // Names are read through the companion trendingAdapter, and their order must match
        // exactly.
        assertEquals(listOf("Deep Focus", "Forest Cabin", "The Empty Cup", "Piano Drift", "Kind Inner Voice"),
            TodayTabFragment.trendingAdapter!!.items.map { it.name })
    }

    @Test
    fun bannersOpenTheirScreens() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { TestHost.show(it) }
        // Drains every start queued during setup, so after each tap nextStartedActivity returns
        // the banner's own start.
        while (shadowOf(home).nextStartedActivity != null) Unit
        // The circles above the four banner titles take the taps, in the banners' order.
        val circles = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Hall of Fame")))
        // Index i of the matched circles pairs with index i here, so this list must follow the
        // banners' order on screen.
        val screens = listOf(WhatsAppCommunityActivity::class.java, StreakInfoActivity::class.java, HallOfFameActivity::class.java, ZaltaLioActivity::class.java)
        screens.forEachIndexed { i, screen ->
            circles[i].performSemanticsAction(SemanticsActions.OnClick)
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }
}
