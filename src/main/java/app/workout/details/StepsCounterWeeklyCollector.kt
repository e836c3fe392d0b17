/*
 * Copies each weekly steps value into the permission state. Only weeklyStepsData is replaced, so
 * the loading flag and the step target are left untouched.
 */
package app.workout.details

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import level.game.feature_body.domain.models.WeeklyStepsData
import level.game.feature_body.presentation.viewmodels.StepsCounterViewModel

internal class StepsCounterWeeklyCollector(private val viewModel: StepsCounterViewModel) :
    FlowCollector<WeeklyStepsData> {
    override suspend fun emit(data: WeeklyStepsData) {
        viewModel.permissionState.update { currentState ->
            currentState.copy(weeklyStepsData = data)
        }
    }
}
