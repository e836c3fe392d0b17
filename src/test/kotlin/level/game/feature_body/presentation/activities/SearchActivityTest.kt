package level.game.feature_body.presentation.activities

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import level.game.SessionRule
import level.game.signIn
import level.game.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The body tab's workout search: a typed query shows the server's matching workouts. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule(backend = true)

    private fun shown(text: String) = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aQueryShowsTheMatchingWorkouts() {
        signIn(app, "user@example.com")
        ActivityScenario.launch<SearchActivity>(Intent(app, SearchActivity::class.java))
        compose.onNode(hasSetTextAction()).performTextInput("yoga")
        shown("Bedtime Yoga")
        compose.onAllNodesWithText("Core Basics").assertCountEquals(0)
    }
}
