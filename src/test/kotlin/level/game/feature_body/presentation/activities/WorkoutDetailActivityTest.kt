/*
 * open signs in and launches the workout details for an id, marked as coming from the Body tab.
 * shown polls the screen with the Compose clock moved by hand. The favourite test taps the heart,
 * lets real time pass while the clock moves, and then opens FavouritesActivity on top of the
 * details screen, which is still open.
 */
package level.game.feature_body.presentation.activities

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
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
import org.robolectric.annotation.Config

/** Workout details opened from the body tab: the workout and its exercises come from the server; a favourite lands in My Favourites. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // the whole list is laid out
class WorkoutDetailActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    private fun open(id: String) {
        signIn(app, "user@example.com")
        ActivityScenario.launch<WorkoutDetailActivity>(Intent(app, WorkoutDetailActivity::class.java)
            .putExtra("imFrom", "Body").putExtra("activityId", id))
    }

    // The download animation runs for ever: the test moves the clock itself.
    private fun shown(text: String, count: Int = 1) = waitFor {
        // Turned off again on every poll. It is harmless once it is already off, and it keeps the
        // clock manual for any screen launched later.
        compose.mainClock.autoAdvance = false
        compose.mainClock.advanceTimeBy(100)
        compose.onAllNodesWithText(text).fetchSemanticsNodes().size >= count
    }

    @Test
    fun showsTheWorkoutAndItsExercises() {
        open("604")
        shown("Bedtime Yoga")
        shown("Legs up the wall")
    }

    @Test
    fun favouriteShowsInMyFavourites() {
        open("604")
        shown("Bedtime Yoga")
        compose.onNodeWithContentDescription("add to favorites button").performClick()
        val clicked = System.currentTimeMillis()
        // Waits at least 1500 ms of real time after the tap while the clock moves 100 ms per poll,
        // so the favourite is saved before the list is opened.
        waitFor { compose.mainClock.advanceTimeBy(100); System.currentTimeMillis() - clicked > 1500 }
        ActivityScenario.launch<FavouritesActivity>(Intent(app, FavouritesActivity::class.java))
        shown("My Favourites")
        // The details screen is still open and already shows the title once. A count of two
        // therefore requires the title on the favourites list as well.
        shown("Bedtime Yoga", 2)
    }
}
