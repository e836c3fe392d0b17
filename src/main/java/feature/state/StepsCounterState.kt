/*
 * Step counter UI state: a loading flag, daily data that defaults to zero numbers and an empty
 * string, target steps, a dialog flag and optional weekly data.
 */
package feature.state

import level.game.feature_body.domain.models.DailyStepsData
import level.game.feature_body.domain.models.WeeklyStepsData

data class StepsCounterState(
    val isLoading: Boolean = false,
    val dailyStepsData: DailyStepsData = DailyStepsData(0, 0, 0.0f, 0, 0L, ""),
    val targetSteps: Int = 0,
    val isTargetStepsDialogShown: Boolean = false,
    val weeklyStepsData: WeeklyStepsData? = null
)
