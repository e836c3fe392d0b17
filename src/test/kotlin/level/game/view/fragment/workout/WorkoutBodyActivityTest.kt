package level.game.view.fragment.workout

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.feature_body.presentation.activities.WorkoutDetailActivity
import level.game.signIn
import level.game.tapOnBodyTab
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The body tab as the home screen's menu opens it: the server's workout sections show; a tap opens the workout. */
@RunWith(RobolectricTestRunner::class)
class WorkoutBodyActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    @Test
    fun showsWorkoutsAndOpensOne() {
        signIn(app, "user@example.com")
        val next = compose.tapOnBodyTab(app, "Bedtime Yoga")
        assertEquals(WorkoutDetailActivity::class.java.name, next.component!!.className)
        assertEquals("604", next.getStringExtra("activityId"))
    }
}
