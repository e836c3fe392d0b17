package app.repository

import android.content.Context
import androidx.lifecycle.f0_2
import level.game.feature_body.domain.models.DailyStepsData
import level.game.feature_body.domain.models.WeeklyStepsData

/**
 * Each call takes a Context and returns an observable holder of step data.
 */
interface StepsSource {
    fun observeWeeklySteps(context: Context): f0_2<WeeklyStepsData>
    fun observeDailySteps(context: Context): f0_2<DailyStepsData>
}
