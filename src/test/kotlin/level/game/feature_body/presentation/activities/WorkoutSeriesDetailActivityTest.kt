package level.game.feature_body.presentation.activities

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.model.ActivityResponseItem
import level.game.openSharedLink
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

/** A workout series opened from the body tab (its card or an episode's) or a shared link: its episodes come from the server; a tap opens one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // the body tab's sections are laid out down to its series
class WorkoutSeriesDetailActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    @Test
    fun showsTheEpisodesAndOpensOne() {
        signIn(app, "user@example.com")
        // the series card, then a card of one of its episodes: both open the series with its episodes
        for ((card, tapped) in listOf("Morning Mobility Week" to "Wake-up Stretch", "Wake-up Stretch" to "Desk Reset")) {
            // Returns the intent that tapping the card started.
            val series = compose.tapOnBodyTab(app, card)
            assertEquals(WorkoutSeriesDetailActivity::class.java.name, series.component!!.className)
            // use closes the series screen, so the next round starts from a fresh body tab.
            ActivityScenario.launch<WorkoutSeriesDetailActivity>(series).use {
                // The text can occur more than once on the screen, so only the first match is
                // checked.
                compose.onAllNodesWithText(card).onFirst().assertExists()  // the title
                waitFor { compose.onAllNodesWithText(tapped).fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithText(tapped).performClick()
                val next = shadowOf(app).nextStartedActivity
                assertEquals(WorkoutDetailActivity::class.java.name, next.component!!.className)
                // The tapped episode is handed on as a serialized item, checked here by its name.
                assertEquals(tapped, (next.getSerializableExtra("ActivityResponseItem") as ActivityResponseItem).name)
            }
        }
    }

    @Test
    fun aSharedSeriesLinkListsItsEpisodes() {
        signIn(app, "user@example.com")
        // The screen is launched with the intent that openSharedLink builds from the link.
        ActivityScenario.launch<WorkoutSeriesDetailActivity>(openSharedLink(app, "https://app-share.example/api/share.php?sharableLink=BodySeries_601")).use {
            waitFor { compose.onAllNodesWithText("Desk Reset").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
