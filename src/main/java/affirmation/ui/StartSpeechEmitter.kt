/*
 * Sends a StartSpeech event carrying the held context to the event handler each time it is
 * invoked.
 */
package affirmation.ui

import android.content.Context
import level.game.feature_affirmations.presentation.states.AffirmationEvents

class StartSpeechEmitter(
    private val context: Context,
    private val onEvent: (AffirmationEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(AffirmationEvents.StartSpeech(context))
    }
}
