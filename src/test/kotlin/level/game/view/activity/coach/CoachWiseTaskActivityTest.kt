/*
 * Drives CoachWiseTaskActivity under Robolectric with a signed-in session: each test builds the
 * screen from an Intent carrying a coachId string, waits for the adapter to fill, then taps rows
 * or reads the dialog. Expected names come from MindContent, so assertions compare against the
 * same backend data the screen loads; only the story ids and the error text are written out. Each
 * tap is checked through the shadow application's nextStartedActivity, which removes the Intent it
 * returns, so each read sees only the launch caused by the latest tap.
 */
package level.game.view.activity.coach

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.signIn
import level.game.tap
import level.game.view.activity.meditation.MindContent
import level.game.view.activity.meditation.SeriesListActivity
import level.game.view.activity.payment.PaymentPageActivity
import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A coach picked in the coach list (or Splash's "Coaches" link): the coach and their meditations; a free series → its episodes, paid → paywall. */
@RunWith(RobolectricTestRunner::class)
class CoachWiseTaskActivityTest {
    @get:Rule val session = SessionRule()
    /**
     * A getter, so each use fetches the application context again rather than holding one captured
     * when the test class is built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun showsTheCoachWithTheirMeditationsWhichOpenOrHitThePaywall() {
        signIn(app, "coach@example.com")
        // Coach 1's own meditations are those outside any series (series_id 0), and the first
        // one's coach_name is what the header must show.
        val own = MindContent.mind().filter { it.coach_id == 1 && it.series_id == 0 }
        val intent = Intent(app, CoachWiseTaskActivity::class.java).putExtra("coachId", "1")
        val screen = Robolectric.buildActivity(CoachWiseTaskActivity::class.java, intent).setup().get()
        // setup() runs the lifecycle through resume, but the rows arrive later, so nothing is read
        // until the adapter has items.
        waitFor { screen.listAdapter.listItems.isNotEmpty() }
        assertEquals(own[0].coach_name, screen.coachWiseTaskBinding.txtCoachName.text.toString())
        // containsAll rather than equality, because taskItems also holds the coach's series rows
        // that the loop below taps.
        assertTrue(screen.taskItems.map { it.name }.containsAll(own.map { it.name }))
        val list = screen.coachWiseTaskBinding.recyclerView
        // Each pair is an isPaid value and the activity its series row must open: 0 leads to
        // SeriesListActivity, 1 to PaymentPageActivity.
        for ((paid, next) in listOf(0 to SeriesListActivity::class.java, 1 to PaymentPageActivity::class.java)) {
            // A layout pass with a tall 1080×8000 frame binds view holders; without it
            // findViewHolderForAdapterPosition returns null and the !! throws. It is repeated each
            // round so holders exist after the previous tap.
            list.layout(0, 0, 1080, 8000)
            // Takes the first series row (activity_type 2) with the wanted paid flag; if there is
            // none, indexOfFirst gives -1 and the lookup fails.
            list.findViewHolderForAdapterPosition(screen.taskItems.indexOfFirst { it.isPaid == paid && it.activity_type == 2 })!!.itemView.tap()
            assertEquals(next.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aStorySeriesOfTheCoachListsItsStories() {
        signIn(app, "coach@example.com")
        // Coach 2 is the coach whose items include the story series tapped below.
        val intent = Intent(app, CoachWiseTaskActivity::class.java).putExtra("coachId", "2")
        val screen = Robolectric.buildActivity(CoachWiseTaskActivity::class.java, intent).setup().get()
        waitFor { screen.listAdapter.listItems.isNotEmpty() }
        val list = screen.coachWiseTaskBinding.recyclerView
        list.layout(0, 0, 1080, 8000)
        list.findViewHolderForAdapterPosition(screen.taskItems.indexOfFirst { it.name == "Tales of the Old Masters" })!!.itemView.tap()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WisdomStorySeriesActivity::class.java.name, opened.component!!.className)
        // The captured Intent is replayed into a new activity, so the series screen gets exactly
        // the extras the coach screen sent.
        val series = Robolectric.buildActivity(WisdomStorySeriesActivity::class.java, opened).setup().get()
        waitFor { series.listItems.isNotEmpty() }
        // The stories must come back as ids 501, 502, 503 in that order; any other order or count
        // fails the equality.
        assertEquals(listOf(501, 502, 503), series.listItems.map { it.id })
    }

    @Test
    fun aCoachTheBackendDoesNotKnowShowsTheNoInternetNotice() {
        signIn(app, "coach@example.com")
        // The backend has no coach 999, so loading fails and the screen shows the generic
        // connectivity message instead of a coach page.
        val intent = Intent(app, CoachWiseTaskActivity::class.java).putExtra("coachId", "999")
        val screen = Robolectric.buildActivity(CoachWiseTaskActivity::class.java, intent).setup().get()
        // Nothing fills the list here, so the dialog appearing is the sign that loading has
        // finished.
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertEquals("Please check your internet connection and try again.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The adapter is left with zero rows after the failure.
        assertEquals(0, screen.listAdapter.itemCount)
    }
}
