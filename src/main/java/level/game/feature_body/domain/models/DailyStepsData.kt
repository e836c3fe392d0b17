/*
 * Holds one day's steps, calories, distance, move minutes, timestamp and day label.
 */
package level.game.feature_body.domain.models

import java.io.Serializable

data class DailyStepsData(
    val stepCount: Int,
    val caloriesBurned: Int,
    val distance: Float,
    val moveDurationInMinutes: Int,
    val date: Long,
    val day: String
):Serializable
