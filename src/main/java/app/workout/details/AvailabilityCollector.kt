/*
 * Mirrors the widget status flow into the details screen state by turning each emitted status into
 * the isNetworkAvailable flag.
 */
package app.workout.details

import app.widget.WidgetStatusProvider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel

internal class AvailabilityCollector(
    private val viewModel: WorkoutDetailsViewModel
) : FlowCollector<WidgetStatusProvider.WidgetStatus> {

    override suspend fun emit(
        value: WidgetStatusProvider.WidgetStatus
    ) {

        // Only Available sets the flag true; every other status falls into the else branch and
        // sets it false.
        when (value) {
            WidgetStatusProvider.WidgetStatus.Available -> {
                viewModel.state.update {
                    it.copy(isNetworkAvailable = true)
                }
            }

            else -> {
                viewModel.state.update {
                    it.copy(isNetworkAvailable = false)
                }
            }
        }
    }
}
