/*
 * Signs in, builds Home and navigates by the localized Breathwork title with "Mind". The list
 * screen is built from the intent Home started. After the adapter fills, the names must match the
 * backend's three breathworks in order. The recycler is laid out so its rows exist. Tapping row 0
 * must open the details with activityId "401". Row 2 must show its lock, and tapping it must open
 * the payment page.
 */
package level.game.view.activity.belreNia

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ui.adapter.ActivityListAdapter3
import level.game.R
import level.game.SessionRule
import level.game.feature_mind.presentation.activities.BelreniaDetailsActivity
import level.game.signIn
import level.game.tap
import level.game.view.activity.HomeActivity
import level.game.view.activity.payment.PaymentPageActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Breathwork from the Mind tab's tile: the backend's breathworks; a free one → its details, a paid one (locked) → paywall. */
@RunWith(RobolectricTestRunner::class)
class BelreNiaListActivityTest {
    @get:Rule val session = SessionRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun listsTheBreathworksAndOpensAFreeOneOrThePaywallForAPaidOne() {
        signIn(app, "breath@example.com")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.navigateByTitle(home.getString(R.string.belrenia), "Mind")
        // Building from Home's started intent gives the list the same extras Home sent.
        val screen = Robolectric.buildActivity(BelreNiaListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { screen.adapter.itemCount > 0 }
        assertEquals(listOf("Box Breathing", "4-7-8 Relax", "Energising Breath"), screen.adapter.listItems.map { it.name })
        val recycler = screen.layoutRecyclerViewBinding.recyclerView
        // A RecyclerView binds no view holders until it is measured and laid out; the screen-sized
        // layout binds the rows the test taps.
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        // A row that is not bound yields null, and the cast then throws.
        fun row(i: Int) = recycler.findViewHolderForAdapterPosition(i) as ActivityListAdapter3.ActivityViewHolder
        row(0).root.tap()
        val details = shadowOf(app).nextStartedActivity
        assertEquals(BelreniaDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("401", details.getStringExtra("activityId"))
        // The paid row is checked for its lock before tapping, so the paywall is tied to a row
        // that shows as locked.
        assertEquals(View.VISIBLE, row(2).lockView.visibility)
        row(2).root.tap()
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
