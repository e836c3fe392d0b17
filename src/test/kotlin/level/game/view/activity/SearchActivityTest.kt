/*
 * Opens SearchActivity from the Mind tab with an empty activity list, optionally with a query in
 * imFor, and checks what the results list, tag list and not-found text show. It runs under
 * SignedInBackend, and idleUntil polls until adapters fill or views appear. One test follows a tag
 * given as the query. The other covers no query, a tapped tag, an unmatched query and a search
 * typed afterwards.
 */
package level.game.view.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.GoalListAdapter
import level.game.R
import level.game.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Mind search: a tag from the Mind tab lists the matching meditations; no query shows the tags; nothing found says so. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @get:Rule val backend = SignedInBackend()

    /**
     * A null query leaves imFor out entirely, which is how the no-query case is opened.
     */
    private fun open(query: String?): SearchActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
            .putExtra("imFrom", "Mind").putExtra("activityListItem", ArrayList<Any>())
        if (query != null) intent.putExtra("imFor", query)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    /**
     * Gives the results list, held in recyclerViewMorning, a readable name for the tests.
     */
    private val SearchActivity.results: RecyclerView get() = searchBinding.recyclerViewMorning

    @Test
    fun tagFromTheMindTabListsMatchingMeditations() {
        val screen = open("Focus")
        // Polled because the results arrive after setup; a missing adapter counts as zero.
        idleUntil { (screen.results.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.VISIBLE, screen.searchBinding.layoutSearchResult.visibility)
        assertEquals(1, screen.results.adapter!!.itemCount)
        assertFalse(screen.searchBinding.txtSearchNotFound.isShown)
    }

    @Test
    fun emptyOrUnmatchedQuery() {
        val blank = open(null)
        assertEquals(View.VISIBLE, blank.searchBinding.layoutTagList.visibility)
        assertEquals(11, blank.searchBinding.recyclerView.adapter!!.itemCount)
        // A tapped tag is highlighted.
        TestHost.show(blank)
        // Scrolled to position 2 so that its holder gets bound; the next wait covers the layout.
        val tags = blank.searchBinding.recyclerView.apply { scrollToPosition(2) }
        idleUntil { tags.findViewHolderForAdapterPosition(2) != null }
        tags.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleUntil { blank.searchBinding.layoutSearchResult.isShown }
        // Read again after the click, so the check sees the holder as it is bound after the tap.
        val tag = tags.findViewHolderForAdapterPosition(2) as GoalListAdapter.GoalViewHolder
        assertEquals("Focus", tag.nameView.text.toString())
        // The highlight is checked as the card's background color being wk_yoga.
        assertEquals(blank.getColor(R.color.wk_yoga), tag.cardView.cardBackgroundColor.defaultColor)
        val none = open("zebra")
        idleUntil { none.searchBinding.emptyLayout.visibility == View.VISIBLE }
        assertTrue(none.searchBinding.txtSearchNotFound.isShown)
        assertEquals("No results found", none.searchBinding.txtSearchNotFound.text.toString())
        // A search typed after nothing was found lists each match once.
        none.searchBinding.etSearch.setText("Focus")
        // Enter is sent as a key event on the field, which submits the typed search here.
        none.searchBinding.etSearch.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        idleUntil { none.searchBinding.layoutSearchResult.visibility == View.VISIBLE }
        // After "zebra" found nothing, searching "Focus" must give 1 row, the same count as
        // opening with Focus.
        assertEquals(1, none.results.adapter!!.itemCount)
    }
}
