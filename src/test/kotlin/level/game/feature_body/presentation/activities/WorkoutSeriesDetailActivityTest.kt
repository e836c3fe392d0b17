package level.game.feature_body.presentation.activities

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.model.ActivityResponseItem
import level.game.signIn
import level.game.tapOnBodyTab
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A workout series opened from the body tab: its episodes come from the server; a tap opens one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // the body tab's sections are laid out down to its series
class WorkoutSeriesDetailActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    @Test
    fun showsTheEpisodesAndOpensOne() {
        signIn(app, "user@example.com")
        val series = compose.tapOnBodyTab(app, "Morning Mobility Week")
        assertEquals(WorkoutSeriesDetailActivity::class.java.name, series.component!!.className)
        ActivityScenario.launch<WorkoutSeriesDetailActivity>(series)
        compose.onNodeWithText("Morning Mobility Week").assertExists()
        waitFor { compose.onAllNodesWithText("Desk Reset").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Wake-up Stretch").performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WorkoutDetailActivity::class.java.name, next.component!!.className)
        assertEquals(601, (next.getSerializableExtra("ActivityResponseItem") as ActivityResponseItem).id)
    }
}
