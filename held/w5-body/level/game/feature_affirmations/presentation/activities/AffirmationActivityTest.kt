package level.game.feature_affirmations.presentation.activities

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.signIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import level.game.utils.LevelAppApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The affirmation screen opened from the splash link: the first affirmation of the first category comes from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LevelAppApplication::class)
class AffirmationActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule(backend = true)

    @Test
    fun showsTheFirstAffirmation() {
        signIn(app, "user@example.com")
        ActivityScenario.launch<AffirmationActivity>(Intent(app, AffirmationActivity::class.java))
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText("I trust myself to handle what today brings.").fetchSemanticsNodes().isNotEmpty()
        }
    }
}
