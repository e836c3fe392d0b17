package level.game.view.fragment.workout

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.feature_body.presentation.activities.WorkoutDetailActivity
import level.game.signIn
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The body tab as the home screen's menu opens it: the server's workout sections show; a tap opens the workout. */
@RunWith(RobolectricTestRunner::class)
class WorkoutBodyActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    @Test
    fun showsWorkoutsAndOpensOne() {
        signIn(app, "user@example.com")
        ActivityScenario.launch<WorkoutBodyActivity>(Intent(app, WorkoutBodyActivity::class.java).putExtra("imFrom", "Home"))
        // The loading banner animates for ever: the test moves the clock itself.
        compose.mainClock.autoAdvance = false
        waitFor {
            compose.mainClock.advanceTimeBy(100)
            compose.onAllNodesWithText("Bedtime Yoga").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Bedtime Yoga").performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WorkoutDetailActivity::class.java.name, next.component!!.className)
        assertEquals("604", next.getStringExtra("activityId"))
    }
}
