/*
 * Launches global search the way an Explore tag does, with the tag text in imFor. search() waits
 * for the skeleton placeholder to hide, which marks the first answer from the backend. One test
 * checks the title and the five list items for "Focus". The other types a query with no matches,
 * sends Enter and waits for the empty notice.
 */
package level.game.view.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Global search, opened from an Explore concern tag, lists what the backend finds, grouped by kind. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchActivityTest {
    /**
     * Each test gets a backend with a signed-in user, and the searches go to it.
     */
    @get:Rule val backend = SignedInBackend()

    private fun search(query: String): GlobalSearchActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GlobalSearchActivity::class.java)
            .putExtra("imFrom", "Explore").putExtra("imFor", query)
        val screen = Robolectric.buildActivity(GlobalSearchActivity::class.java, intent).setup().get()
        waitFor { screen.skeletonLayoutTaskDetails.layout.visibility == View.GONE }
        return screen
    }

    @Test
    fun tagQueryListsTheMatchesByKind() {
        val screen = search("Focus")
        assertEquals("Focus", screen.layoutToolbarBinding.pageTitleText.text.toString())
        // Five adapter items for "Focus", as counted from the backend's results.
        assertEquals(5, screen.listAdapter.itemCount)
        assertEquals(View.GONE, screen.getActivityDataBinding().layoutEmpty.visibility)
    }

    @Test
    fun aTypedQueryWithNoMatchShowsTheEmptyNotice() {
        val screen = search("Focus")
        val empty = screen.getActivityDataBinding().layoutEmpty
        assertEquals(View.GONE, empty.visibility) // hidden by the matches of "Focus": only an answer shows it again
        val field = screen.getActivityDataBinding().etSearch
        field.setText("zebra")
        // Only the key-down event is sent, and the screen starts the new search on it.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        waitFor { empty.visibility == View.VISIBLE }
        // This is read after the notice shows, so the list reflects the same empty answer.
        assertEquals(0, screen.listAdapter.itemCount)
    }
}
