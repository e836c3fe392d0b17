package level.game.view.fragment.workout

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.feature_body.presentation.activities.WorkoutDetailActivity
import level.game.signIn
import level.game.tapOnBodyTab
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The body tab as the home screen's menu opens it: the server's workout sections show; a tap opens the workout. */
@RunWith(RobolectricTestRunner::class)
class WorkoutBodyActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    @Test
    fun showsWorkoutsAndOpensOne() {
        signIn(app, "user@example.com")
        // Opens the body tab, taps the named workout and returns the intent that tap started.
        val next = compose.tapOnBodyTab(app, "Bedtime Yoga")
        assertEquals(WorkoutDetailActivity::class.java.name, next.component!!.className)
        // The workout's id is passed as a string.
        assertEquals("604", next.getStringExtra("activityId"))
    }

    @Test
    @Config(qualifiers = "w411dp-h800dp")  // a phone's size: on the host's default 320x470 dp the header clips the level chip to no height
    fun aChosenLevelListsOnlyItsWorkouts() {
        signIn(app, "user@example.com")
        ActivityScenario.launch<WorkoutBodyActivity>(Intent(app, WorkoutBodyActivity::class.java).putExtra("imFrom", "Home")).use {
            compose.mainClock.autoAdvance = false  // the loading banner animates for ever
            fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
            fun choose(chip: String, level: String, until: () -> Boolean) {
                compose.onNodeWithText(chip).performClick()
                compose.mainClock.advanceTimeBy(1000)  // the levels' overlay slides in
                compose.onNodeWithText(level).assertIsDisplayed().performClick()  // a user taps only what is on the screen
                // Waits until no "Advanced" text remains (the levels' overlay is closed) and the
                // list matches the chosen level.
                waitFor { compose.mainClock.advanceTimeBy(100); !shows("Advanced") && until() }
            }
            // Both workouts must show first, so the filter's effect on each can be seen.
            waitFor { compose.mainClock.advanceTimeBy(100); shows("Bedtime Yoga") && shows("Core Basics") }
            choose("All Categories", "Beginner") { shows("Bedtime Yoga") && !shows("Core Basics") }  // Core Basics is the one level-2 workout
            // The chip now reads the chosen level, so it is found by that label.
            choose("Beginner", "All Categories") { shows("Core Basics") }
            compose.mainClock.autoAdvance = true
        }
    }
}
