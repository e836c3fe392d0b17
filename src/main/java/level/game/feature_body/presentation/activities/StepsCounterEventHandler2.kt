/*
 * Adapts StepsCounterViewModel to a one-argument function, so each permission action passed in
 * goes straight to the view model's onEvent.
 */
package level.game.feature_body.presentation.activities

import feature.state.PermissionAction as StepsCounterPermissionEvents
import level.game.feature_body.presentation.viewmodels.StepsCounterViewModel

class StepsCounterEventHandler2(private val viewModel: StepsCounterViewModel) : Function1<StepsCounterPermissionEvents, Unit> {
    override fun invoke(it: StepsCounterPermissionEvents) {
        viewModel.onEvent(it)
    }
}
