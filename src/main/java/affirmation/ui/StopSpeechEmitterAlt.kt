/*
 * Sends a StopSpeech event built from the held context to the event handler whenever it is
 * invoked.
 */
package affirmation.ui

import android.content.Context
import level.game.feature_affirmations.presentation.states.AffirmationEvents

class StopSpeechEmitterAlt(
    private val context: Context,
    private val onEvent: (AffirmationEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(AffirmationEvents.StopSpeech(context))
    }
}
