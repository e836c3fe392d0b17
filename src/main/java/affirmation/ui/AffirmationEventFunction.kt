/*
 * Forwards every AffirmationEvents value it is invoked with to the view model's onEvent, so it can
 * serve as an event callback.
 */
package affirmation.ui

import level.game.feature_affirmations.presentation.states.AffirmationEvents
import level.game.feature_affirmations.presentation.viewmodels.AffirmationViewModel

class AffirmationEventFunction(
    private val viewModel: AffirmationViewModel
) : (AffirmationEvents) -> Unit {
    override fun invoke(e: AffirmationEvents) {
        viewModel.onEvent(e)
    }
}
