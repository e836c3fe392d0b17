package affirmation.ui

import level.game.feature_affirmations.presentation.states.AffirmationEvents as AffirmationEvent

/**
 * Retries the failed load by sending Retry.
 */
class ErrorRetryAction(private val onEvent: (AffirmationEvent) -> Unit): () -> Unit {
    override fun invoke() {
        // The view model decides what gets reloaded; this only sends the event.
        onEvent(AffirmationEvent.Retry) }

}
