/*
 * Builds AllCategoriesList with SessionRule in place and checks that the skeletonLayoutTaskDetails
 * view is visible right after setup, while the list is still empty.
 */
package level.game.view.activity

import android.view.View
import level.game.R
import level.game.SessionRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The categories screen: its skeleton shows while the list is empty. */
@RunWith(RobolectricTestRunner::class)
class AllCategoriesListTest {
    @get:Rule val session = SessionRule()

    @Test
    fun opensWithItsSkeletonShown() {
        val screen = Robolectric.buildActivity(AllCategoriesList::class.java).setup().get()
        // Read straight after setup with no waiting, so it sees the state before any list data
        // could arrive.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.skeletonLayoutTaskDetails).visibility)
    }
}
