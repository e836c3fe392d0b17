package affirmation.ui

import level.game.feature_affirmations.presentation.states.AffirmationEvents as AffirmationEvent

/**
 * Closes the error dialog by sending DismissRetry.
 */
class ErrorDismissAction(private val onEvent: (AffirmationEvent) -> Unit): () -> Unit {
    override fun invoke() {
        // This only closes the dialog; unlike ErrorRetryAction, nothing is reloaded.
        onEvent(AffirmationEvent.DismissRetry) }

}
