/*
 * Exercises MeditationDetailsActivity for a user who is signed in before every test. The screen is
 * reached the way the app reaches it: openActivityForItem picks the target for an item, and the
 * test replays the Intent it started. The free item is the first non-series meditation with isPaid
 * 0 from MindContent, so the expected title, coach and URL follow the backend data. A paid item is
 * checked on two paths: through openActivityForItem, which routes to the paywall, and through a
 * share-link Intent that reaches the details screen directly but must refuse to start.
 */
package level.game.view.activity.meditation

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.alerts.openActivityForItem
import level.game.R
import level.game.SessionRule
import level.game.model.ActivityResponseItem
import level.game.signIn
import level.game.tap
import level.game.view.activity.payment.PaymentPageActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A meditation tapped in the Mind tab: its details, favourite and download, then Start → the player, or the paywall. */
@RunWith(RobolectricTestRunner::class)
class MeditationDetailsActivityTest {
    @get:Rule val session = SessionRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so every access fetches the list over HTTP again; favouriteAndDownload therefore
     * opens one fresh copy of the item and compares it with another.
     */
    private val free get() = MindContent.mind().first { it.isPaid == 0 && it.series_id == 0 }

    @Before
    fun signedIn() { signIn(app, "mind@example.com") }

    private fun open(item: ActivityResponseItem): MeditationDetailsActivity {
        // openActivityForItem starts an activity rather than returning one, so the Intent is read
        // back from the shadow application's queue and built here.
        openActivityForItem(app, item, 0, "Mind")
        return Robolectric.buildActivity(MeditationDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun showsTheMeditationAndStartsItsPlayer() {
        val item = free
        val screen = open(item)
        assertEquals(item.name, screen.meditationDetailsBinding.txtTitle.text.toString())
        // The screen puts "Coach " before the coach name, so item.coach_name alone would not
        // match.
        assertEquals("Coach ${item.coach_name}", screen.meditationDetailsBinding.txtCoachName.text.toString())
        screen.meditationDetailsBinding.layoutBtnStartDay.tap()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MeditationStartActivity::class.java.name, next.component!!.className)
        // The extra is a serialized List, and its first element must carry the activity_url the
        // player will load.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(item.activity_url, (next.getSerializableExtra("activityListItem") as List<ActivityResponseItem>)[0].activity_url)
    }

    @Test
    fun favouriteAndDownload() {
        val screen = open(free)
        val fav = screen.meditationDetailsBinding.imgFav
        fav.tap()
        // The icon changes to the filled drawable once the favourite is stored; createdFromResId
        // compares resource ids, not pixels.
        waitFor { shadowOf(fav.drawable).createdFromResId == R.drawable.series_fav_fill }
        screen.meditationDetailsBinding.btnDownload.tap()
        // Exactly one request must reach the shadow DownloadManager; a second enqueue would make
        // the count 2 and the wait would never end.
        waitFor { shadowOf(screen.downloadManager).requestCount == 1 }
        // The request stored under the screen's downloadId must point at the meditation's
        // activity_url.
        assertEquals(free.activity_url, shadowOf(shadowOf(screen.downloadManager).getRequest(screen.downloadId)).uri.toString())
    }

    @Test
    fun aPaidMeditationWithoutPremiumStaysLocked() {
        // The first paid meditation that is not part of a series.
        val paid = MindContent.mind().first { it.isPaid == 1 && it.series_id == 0 }
        openActivityForItem(app, paid, 0, "Mind")
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // a shared link (Splash's "Mind" deep link) loads the item from the backend
        val link = Intent(app, MeditationDetailsActivity::class.java).putExtra("imFrom", "sharableLink").putExtra("sharableContent", paid.id.toString())
        val screen = Robolectric.buildActivity(MeditationDetailsActivity::class.java, link).setup().get()
        // listItems is filled from the backend response, so the title is checked only after it has
        // rows.
        waitFor { screen.listItems.isNotEmpty() }
        assertEquals(paid.name, screen.meditationDetailsBinding.txtTitle.text.toString())
        screen.meditationDetailsBinding.layoutBtnStartDay.tap()
        // No activity is queued, because Start is blocked; the refusal appears as a dialog whose
        // message is R.string.mind21.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(app.getString(R.string.mind21), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }
}
