package level.game.feature_body.presentation.activities

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import level.game.SessionRule
import level.game.model.ActivityResponseItem
import level.game.signIn
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A workout series opened from the body tab: its episodes come from the server; a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class WorkoutSeriesDetailActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule(backend = true)

    @Test
    fun showsTheEpisodesAndOpensOne() {
        signIn(app, "user@example.com")
        val series = Gson().fromJson("""{"id":4,"series_id":4,"activity_type":1,"name":"Morning Mobility Week"}""",
            ActivityResponseItem::class.java)
        ActivityScenario.launch<WorkoutSeriesDetailActivity>(Intent(app, WorkoutSeriesDetailActivity::class.java)
            .putExtra("ActivityResponseItem", series).putExtra("imFrom", "Body"))
        compose.onNodeWithText("Morning Mobility Week").assertExists()
        waitFor { compose.onAllNodesWithText("Desk Reset").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Wake-up Stretch").performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WorkoutDetailActivity::class.java.name, next.component!!.className)
        assertEquals(601, (next.getSerializableExtra("ActivityResponseItem") as ActivityResponseItem).id)
    }
}
