/*
 * Wraps a list of daily step entries, Serializable for Intent extras.
 */
package level.game.feature_body.domain.models

import java.io.Serializable

data class WeeklyStepsData(
    val sevenDaysStepData: List<DailyStepsData>
):Serializable
