/*
 * Turns the repository's daily-steps LiveData into a flow and feeds each emission to
 * StepsCounterStepCountCollector. The caller stays suspended while observation lasts.
 */
package app.workout.details

import androidx.lifecycle.asFlow
import feature.state.StepsAction
import level.game.feature_body.presentation.viewmodels.StepsCounterViewModel

internal suspend fun StepsCounterStepCountContinuation(
    viewModel: StepsCounterViewModel,
    event: StepsAction.StartObservingData
) {
    viewModel.repo.observeDailySteps(event.context).asFlow()
        .collect(
            StepsCounterStepCountCollector(
                viewModel,
                event
            )
        )
}
