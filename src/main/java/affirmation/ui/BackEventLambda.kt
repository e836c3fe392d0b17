package affirmation.ui

import level.game.feature_affirmations.presentation.states.AffirmationEvents as AffirmationEvent

/**
 * Back action that sends the ShowListening event
 */
val BackEvent: (onEvent: (AffirmationEvent) -> Unit) -> () -> Unit = { onEvent ->
    {
        // Back sends ShowListening rather than leaving the screen.
        onEvent(AffirmationEvent.ShowListening)
    }
}
