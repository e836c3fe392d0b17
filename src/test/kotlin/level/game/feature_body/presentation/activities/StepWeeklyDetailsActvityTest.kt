/*
 * The test builds a week of seven DailyStepsData entries in code and launches the weekly screen
 * with it and a 6000-step target, with no backend or Fit involved. It then checks the header and
 * the seventh day's count.
 */
package level.game.feature_body.presentation.activities

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.feature_body.domain.models.DailyStepsData
import level.game.feature_body.domain.models.WeeklyStepsData
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The weekly steps history, opened from the step counter with its week and target: each day's steps show. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // the whole list is laid out
class StepWeeklyDetailsActvityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    @Test
    fun showsEachDaysSteps() {
        // One day in milliseconds: 24 × 3600 × 1000.
        val day = 86_400_000L
        // Entry i has 1000 + i steps and a time i days after a fixed epoch-millisecond start, so
        // Day0 holds 1000 and Day6 holds 1006.
        val week = WeeklyStepsData((0..6).map { DailyStepsData(1000 + it, 50, 0.7f, 12, 1_700_000_000_000L + it * day, "Day$it") })
        ActivityScenario.launch<StepWeeklyDetailsActvity>(Intent(app, StepWeeklyDetailsActvity::class.java)
            .putExtra("weekly_data", week).putExtra("target_steps", 6000))
        compose.onNodeWithText("Weekly Steps Overview").assertExists()
        // 1006 belongs to the last entry, so this check needs the list laid out to its end.
        compose.onNodeWithText("1006 steps").assertExists()
    }
}
