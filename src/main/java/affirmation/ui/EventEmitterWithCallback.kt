package affirmation.ui

import zs.AffirmationEvents

/**
 * Shows the disclaimer dialog first, then runs the callback.
 */
class EventEmitterWithCallback(
    private val callback: () -> Unit,
    private val onEvent: (AffirmationEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(AffirmationEvents.ShowDisclaimerDialog)
        callback()
    }
}
