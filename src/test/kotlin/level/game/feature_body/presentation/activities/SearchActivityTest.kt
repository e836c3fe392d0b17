package level.game.feature_body.presentation.activities

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import level.game.SessionRule
import level.game.signIn
import level.game.view.activity.payment.PaymentPageActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The body tab's workout search: a typed query shows the server's matching workouts; a tap opens one, a paid one the paywall. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    private fun search(query: String, result: String) {
        signIn(app, "user@example.com")
        ActivityScenario.launch<SearchActivity>(Intent(app, SearchActivity::class.java))
        compose.onNode(hasSetTextAction()).performTextInput(query)
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodesWithText(result).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun aQueryShowsTheMatchingWorkoutsAndATapOpensOne() {
        search("yoga", "Bedtime Yoga")
        compose.onAllNodesWithText("Core Basics").assertCountEquals(0)
        compose.onNodeWithText("Bedtime Yoga").performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WorkoutDetailActivity::class.java.name, next.component!!.className)
        assertEquals("604", next.getStringExtra("activityId"))
    }

    @Test
    fun aPaidWorkoutOpensThePaywall() {
        search("core", "Core Basics")
        compose.onNodeWithText("Core Basics").performClick()
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
