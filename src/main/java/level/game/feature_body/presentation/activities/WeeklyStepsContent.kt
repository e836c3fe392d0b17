/*
 * Shows the weekly steps screen for the given target and data. Its close callback is remembered
 * with the activity as key and finishes StepWeeklyDetailsActvity when invoked.
 */
package level.game.feature_body.presentation.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import level.game.feature_body.domain.models.WeeklyStepsData
import app.activity.share.WeeklyStepsContent as WeeklyStepsScreen

@Composable
fun WeeklyStepsContent(
    targetSteps: Int,
    weeklyStepsData: WeeklyStepsData,
    activity: StepWeeklyDetailsActvity
) {
    WeeklyStepsScreen(targetSteps, weeklyStepsData, remember(activity) { FinishWeeklyDetailsAction(activity) })
}
