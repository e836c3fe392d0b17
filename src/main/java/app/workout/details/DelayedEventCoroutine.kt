/*
 * Waits two seconds, then collects the widget status flow into an AvailabilityCollector, so
 * availability updates start only after the delay.
 */
package app.workout.details

import java.time.Duration
import kotlinx.coroutines.time.delay
import level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel

internal suspend fun delayedEventCoroutine(
    viewModel: WorkoutDetailsViewModel
) {
    val availabilityStatus =
        viewModel.widgetStatusProvider

    delay(Duration.ofMillis(2000))
    // collect suspends for as long as the status flow keeps emitting.
    availabilityStatus
        .getStatus()
        .collect(
            AvailabilityCollector(viewModel)
        )
}
