/*
 * Sends ShowDisclaimerDialog to the event handler and then runs the supplied callback, in that
 * order, on every invocation.
 */
package affirmation.ui

import level.game.feature_affirmations.presentation.states.AffirmationEvents

class EventEmitterWithCallback(
    private val callback: () -> Unit,
    private val onEvent: (AffirmationEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(AffirmationEvents.ShowDisclaimerDialog)
        callback()
    }
}
