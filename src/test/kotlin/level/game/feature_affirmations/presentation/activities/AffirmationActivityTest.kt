/*
 * Each test signs in, launches AffirmationActivity from an intent marked as coming from the
 * splash, stops the Compose clock, and taps one of the screen's two record buttons once it shows.
 * The tests then poll for texts through shown, which moves the clock by hand. Whether RECORD_AUDIO
 * is granted before opening decides what comes next: the first affirmation, or the microphone
 * dialog. The video test answers that dialog by completing the permission request itself.
 */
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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The affirmation screen opened from the splash link: its audio and video routes show the first affirmation, or ask for the microphone; another category is chosen from its grid. */
@RunWith(RobolectricTestRunner::class)
class AffirmationActivityTest {
    /**
     * An empty rule sets no content of its own: it finds the screens that ActivityScenario
     * launches.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    /**
     * Each poll moves the paused Compose clock 100 ms and looks for any node whose text contains
     * the given text. Every waitFor loop sleeps at least 20 ms within its 30 s limit, so at most
     * about 1500 polls run, or about 150 s of Compose time.
     */
    private fun shown(text: String) = waitFor {
        compose.mainClock.advanceTimeBy(100)
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The user is signed in before launch so that the screen finds a stored session. From here on
     * the Compose clock moves only when shown advances it. The scenario is returned so that the
     * video test can reach the activity.
     */
    private fun open(button: String): ActivityScenario<AffirmationActivity> {
        signIn(app, "user@example.com")
        val scenario = ActivityScenario.launch<AffirmationActivity>(Intent(app, AffirmationActivity::class.java).putExtra("imFrom", "Splash"))
        compose.mainClock.autoAdvance = false
        shown(button)
        compose.onNodeWithText(button).performClick()
        return scenario
    }

    private fun openAudio() { open("Record Audio") }

    @Test
    fun audioRouteShowsTheFirstAffirmation() {
        // The permission is granted before opening, so the audio route goes straight to the
        // affirmation instead of the dialog shown in the next test.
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
    fun videoRouteAsksForTheMicrophoneThenShowsTheAffirmationToSay() {
        val scenario = open("Record Video")
        shown("Microphone permission")
        compose.onNodeWithText("Allow").performClick()
        // Robolectric does not answer a permission request on its own, so the request that Allow
        // made is read back, granted, and its result delivered. In the IntArray every entry is 0,
        // which is PackageManager.PERMISSION_GRANTED.
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        }
        shown("I trust myself to handle what today brings.")
        compose.onNodeWithText("Say it aloud").performClick()
        shown("Paused")
    }

    @Test
    fun dismissingTheVideoRoutesDialogLeavesIt() {
        open("Record Video")
        shown("Microphone permission")
        compose.onNodeWithText("Not now").performClick()
        // Not now leaves the user on the screen with its record buttons, and the dialog is gone.
        shown("Record Video")
        assertTrue(compose.onAllNodesWithText("Microphone permission").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aChosenCategoryShowsItsAffirmation() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openAudio()
        shown("I trust myself to handle what today brings.")
        compose.onNodeWithText("Confidence").performClick()
        // Index 1 below needs at least two nodes described as "image", so the wait runs until the
        // grid has that many.
        waitFor { compose.mainClock.advanceTimeBy(100); compose.onAllNodesWithContentDescription("image").fetchSemanticsNodes().size >= 2 }
        compose.onAllNodesWithContentDescription("image")[1].performClick()
        shown("I breathe in calm and breathe out tension.")
    }
}
