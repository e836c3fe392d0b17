/*
 * Tests the workout series screen for a series id passed as a string extra. `open` signs in and
 * builds the activity; the first test waits for rows and taps one, the second waits for the empty
 * layout. The started intent carries a WorkoutResponse whose workout id identifies the episode
 * played.
 */
package level.game.view.activity.workout

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.model.workout.WorkoutResponse
import level.game.signIn
import level.game.tap
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A workout series by its id: the server's episodes are listed, a tap plays that one in the workout video; an unknown series shows the empty page. */
@RunWith(RobolectricTestRunner::class)
class WorkoutSeriesListActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    /**
     * Signs in before building, so the series request is made as a signed-in user; `imFrom` is
     * always "Body" here.
     */
    private fun open(seriesId: String): WorkoutSeriesListActivity {
        signIn(app, "user@example.com")
        return Robolectric.buildActivity(WorkoutSeriesListActivity::class.java, Intent(app, WorkoutSeriesListActivity::class.java)
            .putExtra("series_id", seriesId).putExtra("imFrom", "Body")).setup().get()
    }

    @Test
    fun listsTheEpisodesAndPlaysOne() {
        val screen = open("4")
        val list = screen.workoutSeriesListBinding.itemList
        // Rows only appear once the backend answers, so the test waits for children before reading
        // them.
        waitFor { list.childCount > 0 }
        // Each row is cast to TextView, so a row of any other view type fails with
        // ClassCastException instead of a mismatch.
        assertEquals(listOf("Wake-up Stretch", "Desk Reset"), list.children.map { (it as TextView).text.toString() }.toList())
        // Index 1 is "Desk Reset", the episode whose workout id 602 is expected below.
        list.getChildAt(1).tap()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WorkoutVideoActivity::class.java.name, next.component!!.className)
        assertEquals(602, (next.getSerializableExtra("activityListItem") as WorkoutResponse).workout!!.id)
    }

    @Test
    fun aSeriesTheServerDoesNotKnowShowsTheEmptyPage() {
        val screen = open("99")
        // The empty layout showing is the signal that loading has finished with nothing to list.
        waitFor { screen.layoutEmptyDataBinding.emptyLayout.visibility == View.VISIBLE }
        assertEquals(0, screen.workoutSeriesListBinding.itemList.childCount)
    }
}
