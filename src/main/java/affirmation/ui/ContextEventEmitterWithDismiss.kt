/*
 * Stops speech for the held context by sending a StopSpeech event, then runs the dismiss callback,
 * so speech stops before the dismissal happens.
 */
package affirmation.ui

import android.content.Context
import level.game.feature_affirmations.presentation.states.AffirmationEvents

class ContextEventEmitterWithDismiss(
    private val context: Context,
    private val onDismiss: () -> Unit,
    private val onEvent: (AffirmationEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(AffirmationEvents.StopSpeech(context))
        onDismiss()
    }
}
