/*
 * Wraps an AffirmationViewModel as a function value that hands each AffirmationEvents it receives,
 * unchanged, to the view model's onEvent.
 */
package affirmation.ui

import level.game.feature_affirmations.presentation.viewmodels.AffirmationViewModel
import level.game.feature_affirmations.presentation.states.AffirmationEvents

class AffirmationEventHandlerRef(
    private val viewModel: AffirmationViewModel
) : (AffirmationEvents) -> Unit {
    override fun invoke(event: AffirmationEvents) {
        viewModel.onEvent(event)
    }
}
