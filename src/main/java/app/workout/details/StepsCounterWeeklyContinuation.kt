/*
 * Observes weekly steps as a flow and hands each value to StepsCounterWeeklyCollector. It suspends
 * while observing.
 */
package app.workout.details

import androidx.lifecycle.asFlow
import feature.state.StepsAction
import level.game.feature_body.presentation.viewmodels.StepsCounterViewModel

internal suspend fun StepsCounterWeeklyContinuation(
    viewModel: StepsCounterViewModel,
    event: StepsAction.StartObservingData
) {
    viewModel.repo.observeWeeklySteps(event.context).asFlow()
        .collect(StepsCounterWeeklyCollector(viewModel))
}
