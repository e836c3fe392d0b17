/*
 * Opens the sleep list from Home and waits until the static listAdapter on SleepListActivity has
 * its categories. The tests call the story and see-all callbacks directly and touch the search
 * field. They read each started activity from the application's queue. They check that a free
 * story opens the player with its id, that a paid story or the premium card opens the paywall for
 * an unpaid user, and that the card is hidden when the stored user has an active Google
 * subscription.
 */
package level.game.view.activity.sleep

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.model.onboarding.GoogleSubscriptionDetails
import level.game.session.SharePreferenceManager
import level.game.signIn
import level.game.tap
import level.game.view.activity.SearchActivity
import level.game.view.activity.SeeAllActivity
import level.game.view.activity.payment.PaymentPageActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sleep tab from Home: stories by category, the premium card when unpaid, a tap → the player or the paywall. */
@RunWith(RobolectricTestRunner::class)
class SleepListActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun open(): SleepListActivity {
        val screen = Robolectric.buildActivity(SleepListActivity::class.java,
            Intent(app, SleepListActivity::class.java).putExtra("imFrom", "Home")).setup().get()
        // The adapter is static on SleepListActivity, so the wait reads it through the class
        // rather than the screen.
        waitFor { SleepListActivity.listAdapter.items.isNotEmpty() }
        return screen
    }

    /**
     * Each call takes and removes the oldest start recorded on the application.
     */
    private fun next() = shadowOf(app).nextStartedActivity

    @Test
    fun listsStoriesByCategoryAndOpensAFreeOneSeeAllOrSearch() {
        signIn(app, "user@example.com")
        val screen = open()
        assertEquals(listOf("Stress & Anxiety", "Sleep Better", "Focus"), SleepListActivity.listAdapter.items.map { it.category })
        val stories = screen.activityItems
        assertEquals(4, stories.size)
        // Only free stories are passed, so position 0 is the first free story and the player must
        // receive its id.
        screen.onStoryClick(0, ArrayList(stories.filter { it.isPaid == 0 }))
        val player = next()
        assertEquals(SleepStoryStartActivity::class.java.name, player.component!!.className)
        assertEquals(stories.first { it.isPaid == 0 }.id.toString(), player.getStringExtra("activityId"))
        screen.onSeeAllClick(stories)
        assertEquals(SeeAllActivity::class.java.name, next().component!!.className)
        // A single ACTION_DOWN touch on the search field opens search, with activity type 5 passed
        // on.
        screen.sectionWiseToolbar.etSearch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val search = next()
        assertEquals(SearchActivity::class.java.name to "5", search.component!!.className to search.getStringExtra("activityType"))
    }

    @Test
    fun aLockedStoryOrThePremiumCardOpensThePaywallForAnUnpaidUser() {
        signIn(app, "user@example.com")
        val screen = open()
        assertEquals(View.VISIBLE, screen.layoutPremiumCardBinding.layoutPremiumCard.visibility)
        // Position 0 of a paid-only list, for a user with no subscription, must open the paywall
        // rather than the player.
        screen.onStoryClick(0, ArrayList(screen.activityItems.filter { it.isPaid == 1 }))
        assertEquals(PaymentPageActivity::class.java.name, next().component!!.className)
        screen.layoutPremiumCardBinding.layoutPremiumCard.tap()
        assertEquals(PaymentPageActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun noPremiumCardWhileTheSubscriptionIsActive() {
        // The user is changed in memory and saved again as the login, so the screen reads an
        // ACTIVE subscription on setup.
        val user = signIn(app, "paid@example.com").apply { google_subscription = GoogleSubscriptionDetails("ACTIVE", "monthly") }
        SharePreferenceManager.getInstance(app).saveUserLogin("userDate", listOf(user))
        assertEquals(View.GONE, open().layoutPremiumCardBinding.layoutPremiumCard.visibility)
    }
}
