package level.game.feature_body.presentation.activities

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

/** Workout details opened from the body tab: the workout and its exercises come from the server; an unknown id shows the offline dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LevelAppApplication::class)
class WorkoutDetailActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule(backend = true)

    private fun open(id: String) {
        signIn(app, "user@example.com")
        ActivityScenario.launch<WorkoutDetailActivity>(Intent(app, WorkoutDetailActivity::class.java)
            .putExtra("imFrom", "Body").putExtra("activityId", id))
    }

    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun showsTheWorkoutAndItsExercises() {
        open("604")
        waitFor("Bedtime Yoga")
        waitFor("Legs up the wall")
    }

    @Test
    fun unknownWorkoutShowsTheOfflineDialog() {
        open("999")
        waitFor(app.getString(level.game.R.string.download6))
    }
}
