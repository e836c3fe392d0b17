/*
 * Opens SeriesListActivity from a share-link Intent that carries one episode's id and checks that
 * the screen loads that episode's whole series. The expected episodes come from
 * MindContent.episodes for the same series_id, so names and order are compared against the
 * backend. From the same screen the test then follows two paths: the play button into
 * MeditationDetailsActivity, and a paid row into the paywall.
 */
package level.game.view.activity.meditation

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import level.game.R
import level.game.SessionRule
import level.game.signIn
import level.game.tap
import level.game.view.activity.payment.PaymentPageActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Splash's "MindSeries" link: the shared episode's series with its episodes; play → the first episode's details, a paid episode → paywall. */
@RunWith(RobolectricTestRunner::class)
class SeriesListActivityTest {
    @get:Rule val session = SessionRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aSharedSeriesListsItsEpisodesAndOpensThemOrThePaywall() {
        signIn(app, "series@example.com")
        // Skips any item whose id equals its series_id, so the shared id is an episode's and the
        // screen must find the series from it.
        val episode = MindContent.mind().first { it.series_id != 0 && it.id != it.series_id }
        val episodes = MindContent.episodes(episode.series_id)
        val link = Intent(app, SeriesListActivity::class.java).putExtra("imFrom", "sharableLink").putExtra("sharableContent", episode.id.toString())
        val screen = Robolectric.buildActivity(SeriesListActivity::class.java, link).setup().get()
        // Waits for the full count rather than for any rows, so the comparison never runs on a
        // partly filled list.
        waitFor { screen.listItems.size == episodes.size }
        assertEquals(episodes.map { it.name }, screen.listItems.map { it.name })
        screen.findViewById<View>(R.id.btnPlaySeries).tap()
        val details = shadowOf(app).nextStartedActivity
        assertEquals(MeditationDetailsActivity::class.java.name, details.component!!.className)
        val opened = Robolectric.buildActivity(MeditationDetailsActivity::class.java, details).setup().get()
        // Play opens the first episode in the order MindContent.episodes returns.
        assertEquals(episodes[0].name, opened.findViewById<TextView>(R.id.txtTitle).text.toString())
        val list = screen.findViewById<RecyclerView>(R.id.recvSeriesItems)
        // the first tap on a locked row only opens it up; the second selects it
        repeat(2) {
            // Laid out again before each tap, so a holder for the paid row exists after the first
            // tap has changed that row.
            list.layout(0, 0, 1080, 4000)
            // The index comes from the expected list, which the earlier assertion proved matches
            // the screen's order.
            list.findViewHolderForAdapterPosition(episodes.indexOfFirst { it.isPaid == 1 })!!.itemView.tap()
        }
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
