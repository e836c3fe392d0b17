/*
 * Adapts StepsCounterViewModel into a function of StepsAction, aliased StepsCounterEvents,
 * forwarding each action to onStepCountEvent.
 */
package level.game.feature_body.presentation.activities

import feature.state.StepsAction as StepsCounterEvents
import level.game.feature_body.presentation.viewmodels.StepsCounterViewModel

class StepsCounterEventHandler(private val viewModel: StepsCounterViewModel) :
    (StepsCounterEvents) -> Unit {
    override fun invoke(action: StepsCounterEvents) {
        viewModel.onStepCountEvent(action)
    }


}
