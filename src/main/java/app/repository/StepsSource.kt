/*
 * Provides weekly and daily step data as MutableLiveData holders that callers observe. Each call
 * takes a Context.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import level.game.feature_body.domain.models.DailyStepsData
import level.game.feature_body.domain.models.WeeklyStepsData

interface StepsSource {
    fun observeWeeklySteps(context: Context): MutableLiveData<WeeklyStepsData>
    fun observeDailySteps(context: Context): MutableLiveData<DailyStepsData>
}
