/*
 * The tests build two list items from JSON, Bedtime Yoga (id 604, free) and Core Basics (id 603,
 * paid), and launch SeeAllActivity with them as its "activity" extra. The tests then tap one by
 * name and read the intent that the tap started. A user counts as premium when its stored record
 * has a premium_till date in the future.
 */
package level.game.feature_body.presentation.activities

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import java.time.LocalDate
import level.game.SessionRule
import level.game.signIn
import level.game.model.ActivityResponseItem
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import level.game.view.activity.payment.PaymentPageActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The body tab's "see all" list: a tap opens the workout; a paid one opens the paywall for an unpaid user. */
@RunWith(RobolectricTestRunner::class)
class SeeAllActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    /**
     * Gson fills only the fields in this JSON. isPaid 1 marks the item as paid and 0 as free.
     */
    private fun item(id: Int, name: String, paid: Int) = Gson().fromJson(
        """{"id":$id,"name":"$name","isPaid":$paid,"category":"Yoga","coach_name":"Asha","thumbnail_sm_url":""}""",
        ActivityResponseItem::class.java)

    /**
     * Each call launches a fresh screen and closes it after the tap. nextStartedActivity takes the
     * latest recorded intent off Robolectric's list, so an earlier tap's intent is not returned
     * again.
     */
    private fun tap(name: String): Intent = ActivityScenario.launch<SeeAllActivity>(Intent(app, SeeAllActivity::class.java)
        .putExtra("activity", arrayListOf(item(604, "Bedtime Yoga", 0), item(603, "Core Basics", 1)))).use {
        compose.onNodeWithText(name).performClick()
        shadowOf(app).nextStartedActivity
    }

    /**
     * Overwrites the stored "userDate" record with this user, with premium_till 30 days ahead as a
     * LocalDate string (yyyy-MM-dd).
     */
    private fun premium(user: User) = SharePreferenceManager.getInstance(app)
        .saveUserLogin("userDate", listOf(user.apply { premium_till = LocalDate.now().plusDays(30).toString() }))

    @Test
    fun tapOpensTheWorkoutDetails() {
        signIn(app, "user@example.com")
        val next = tap("Bedtime Yoga")
        assertEquals(WorkoutDetailActivity::class.java.name, next.component!!.className)
        assertEquals("604", next.getStringExtra("activityId"))
    }

    @Test
    fun paidWorkoutOpensThePaywallUnlessPremium() {
        signIn(app, "user@example.com")
        val locked = tap("Core Basics")
        assertEquals(PaymentPageActivity::class.java.name, locked.component!!.className)
        assertEquals("Body", locked.getStringExtra("imFrom"))
        // The second sign-in stores its own user, and premium then rewrites that record. The next
        // tap therefore opens the paid workout, with its id 603, instead of the paywall.
        premium(signIn(app, "paid@example.com"))
        assertEquals("603", tap("Core Basics").getStringExtra("activityId"))
    }
}
