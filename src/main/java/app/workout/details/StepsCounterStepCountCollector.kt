/*
 * Folds each daily steps reading into the view model's permission state. A zero count keeps the
 * screen loading. A non-zero count stores the data, clears loading and sets the target from stored
 * preferences or a fixed value. Every write goes through update, so it is applied atomically
 * against other writers.
 */
package app.workout.details

import feature.state.StepsAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import level.game.feature_body.domain.models.DailyStepsData
import level.game.feature_body.presentation.viewmodels.StepsCounterViewModel
import level.game.session.SharePreferenceManager

internal class StepsCounterStepCountCollector(
    private val viewModel: StepsCounterViewModel,
    private val event: StepsAction.StartObservingData
) : FlowCollector<DailyStepsData> {
    override suspend fun emit(data: DailyStepsData) {
        // A zero count counts as not yet available, so dailyStepsData keeps its old value and only
        // the target is refreshed.
        if (data.stepCount == 0) {
            viewModel.permissionState.update { currentState ->
                currentState.copy(
                    isLoading = true,
                    targetSteps = SharePreferenceManager.getInstance(event.context)
                        .getIntValue("stepsTarget")
                )
            }
        } else {
            if (event.getDataFromSharedPrefs) {
                viewModel.permissionState.update { currentState ->
                    currentState.copy(
                        dailyStepsData = data,
                        isLoading = false,
                        targetSteps = SharePreferenceManager.getInstance(event.context)
                            .getIntValue("stepsTarget")
                    )
                }
            } else {
                // With the flag off, every non-zero reading sets targetSteps to 8000 and ignores
                // the stored target.
                viewModel.permissionState.update { currentState ->
                    currentState.copy(dailyStepsData = data, isLoading = false, targetSteps = 8000)
                }
            }

        }
    }
}
