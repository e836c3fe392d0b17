/*
 * Checks the history screen for a signed-in user who completed two activities today. It waits for
 * the adapter to fill and compares the activity names. It then taps forward past the current
 * period, which is refused with a toast, and taps back to an earlier month that shows the empty
 * message. The completions go to the backend through user.call before the screen is built, so its
 * first load already includes them.
 */
package level.game.view.activity.myData

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import level.game.R
import level.game.SessionRule
import level.game.signIn
import level.game.tap
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Past activities, opened from the home toolbar's level badge. */
@RunWith(RobolectricTestRunner::class)
class MyHistoryActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun showsTodaysActivitiesAndAnEmptyEarlierMonth() {
        val user = signIn(app, "past@example.com")
        user.call("v1/activity/completed", "activity_id" to "101", "activity_type" to "2")
        user.call("v1/activity/completed", "activity_id" to "103", "activity_type" to "2")
        val screen = Robolectric.buildActivity(MyHistoryActivity::class.java,
            Intent(app, MyHistoryActivity::class.java).putExtra("imFrom", "Toolbar")).setup().get()
        waitFor { screen.listAdapter.items.isNotEmpty() }
        // Both sides are sorted, so the order in which the adapter returns the two names does not
        // matter. single() also fails unless both activities fall into exactly one group.
        assertEquals(listOf("Letting Thoughts Pass", "Breathing Space").sorted(),
            screen.listAdapter.items.single().data.map { it.name }.sorted())
        // Moving forward from today's period is refused; the only effect checked is the history1
        // toast.
        screen.myHistoryBinding.imgArrowNext.tap()
        assertEquals(screen.getString(R.string.history1), ShadowToast.getTextOfLatestToast())
        screen.myHistoryBinding.imgArrowPrev.tap()
        // Going back loads the earlier period later, so the test waits for the empty layout before
        // it compares the message.
        waitFor { screen.myHistoryBinding.layoutEmpty.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.history3), screen.txtEmptyMsg.text.toString())
    }
}
