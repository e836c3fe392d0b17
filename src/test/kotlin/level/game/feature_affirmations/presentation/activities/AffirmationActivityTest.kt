package level.game.feature_affirmations.presentation.activities

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.signIn
import level.game.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The affirmation screen opened from the splash link: its audio route shows the first affirmation, or asks for the microphone; another category is chosen from its grid. */
@RunWith(RobolectricTestRunner::class)
class AffirmationActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    private fun shown(text: String) = waitFor {
        compose.mainClock.advanceTimeBy(100)
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openAudio() {
        signIn(app, "user@example.com")
        ActivityScenario.launch<AffirmationActivity>(Intent(app, AffirmationActivity::class.java).putExtra("imFrom", "Splash"))
        compose.mainClock.autoAdvance = false
        shown("Record Audio")
        compose.onNodeWithText("Record Audio").performClick()
    }

    @Test
    fun audioRouteShowsTheFirstAffirmation() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openAudio()
        shown("I trust myself to handle what today brings.")
    }

    @Test
    fun withoutTheMicrophoneItAsksForIt() {
        openAudio()
        shown("Microphone permission")
    }

    @Test
    fun aChosenCategoryShowsItsAffirmation() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openAudio()
        shown("I trust myself to handle what today brings.")
        compose.onNodeWithText("Confidence").performClick()
        waitFor { compose.mainClock.advanceTimeBy(100); compose.onAllNodesWithContentDescription("image").fetchSemanticsNodes().size >= 2 }
        compose.onAllNodesWithContentDescription("image")[1].performClick()
        shown("I breathe in calm and breathe out tension.")
    }
}
