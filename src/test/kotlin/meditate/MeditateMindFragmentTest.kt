/*
 * Tests the Mind tab of HomeActivity with Robolectric. `openMindTab` opens Home on that tab, waits
 * for the categories, and returns the fragment with a function that pops the next started intent.
 * It first drains the intents Home started while opening. The tests then click a concern, the
 * premium card or a row found through `tapRow`, and check each started intent. For a free series
 * they build SeriesListActivity from that very intent and tap an episode.
 */
package meditate

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.MindAdapter
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.tap
import level.game.view.activity.HomeActivity
import level.game.view.activity.SearchActivity
import level.game.view.activity.SignedInBackend
import level.game.view.activity.idleUntil
import level.game.view.activity.meditation.MeditationDetailsActivity
import level.game.view.activity.meditation.SeriesListActivity
import level.game.view.activity.payment.PaymentPageActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Mind tab lists the meditation categories from the backend; a tag searches, the premium card sells, a series lists its episodes. */
@RunWith(RobolectricTestRunner::class)
class MeditateMindFragmentTest {
    @get:Rule val backend = SignedInBackend()

    @Test
    fun mindTabListsCategoriesAndOpensSearchAndPaywall() {
        val (tab, started) = openMindTab()
        // Six categories are expected from the backend.
        assertEquals(6, tab.recyclerView.adapter!!.itemCount)

        // The third focus concern option is passed straight to the click handler; the search must
        // get "Mind" and "Focus" as its extras.
        tab.onConcernItemClick(app.alerts.focusConcernOptions()[2])
        val search = started()
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("Mind" to "Focus", search.getStringExtra("imFrom") to search.getStringExtra("imFor"))

        assertEquals(View.VISIBLE, tab.layoutPremiumCard.visibility)
        tab.layoutPremiumCard.performClick()
        assertEquals(PaymentPageActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun aSeriesRowListsItsEpisodesWhichOpenTheirDetails() {
        val (tab, started) = openMindTab()
        tab.tapRow("Confidence Builder")  // a paid series
        assertEquals(PaymentPageActivity::class.java.name, started().component!!.className)

        tab.tapRow("7 Days of Calm")
        val opened = started()
        assertEquals(SeriesListActivity::class.java.name, opened.component!!.className)
        // Built from the intent Home started, so the series extras reach the screen unchanged.
        val series = Robolectric.buildActivity(SeriesListActivity::class.java, opened).setup().get()
        idleUntil { series.listItems.isNotEmpty() }
        assertEquals(listOf("Breathing Space", "Body Scan", "Letting Thoughts Pass"), series.listItems.map { it.name })
        val list = series.findViewById<RecyclerView>(R.id.recvSeriesItems)
        // A RecyclerView binds no view holders until laid out, so without this
        // `findViewHolderForAdapterPosition` returns null.
        list.layout(0, 0, 1080, 4000)
        // Position 1 is "Body Scan", the name checked in the details intent.
        list.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        val details = shadowOf(series).nextStartedActivity
        assertEquals(MeditationDetailsActivity::class.java.name, details.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals("Body Scan", (details.getSerializableExtra("activityListItem") as ActivityResponseItem).name)
    }

    /** Home opened on its Mind tab once the categories show, and what it starts next (the start's own screens passed). */
    private fun openMindTab(): Pair<MeditateMindFragment, () -> Intent> {
        // `openMenu` 2 makes Home open on its Mind tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("openMenu", 2)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // `single()` throws unless exactly one MeditateMindFragment is attached.
        val tab = home.supportFragmentManager.fragments.filterIsInstance<MeditateMindFragment>().single()
        idleUntil { (tab.recyclerView.adapter?.itemCount ?: 0) > 0 }
        val started = { shadowOf(home).nextStartedActivity }
        // Pops started intents until none is left, so each later `started()` returns only what the
        // test's own taps start.
        while (started() != null) Unit
        return tab to started
    }

    /** Taps the row named [name] in its category's list, as a user does. */
    private fun MeditateMindFragment.tapRow(name: String) {
        val categories = recyclerView.adapter as MindAdapter
        // Index of the first category holding a row with that name; -1 if none, and the cast below
        // then fails on the null holder.
        val category = categories.items.indexOfFirst { c -> c.meditations.any { it.name == name } }
        // A tall layout binds every category's view holder, not only the first few.
        recyclerView.layout(0, 0, 1080, 20000)
        val row = (recyclerView.findViewHolderForAdapterPosition(category) as MindAdapter.MindViewHolder).recyclerView
        // A wide layout binds every item of the horizontal row, so any position can be tapped.
        row.layout(0, 0, 20000, 1000)
        row.findViewHolderForAdapterPosition(categories.items[category].meditations.indexOfFirst { it.name == name })!!.itemView.tap()
    }
}
