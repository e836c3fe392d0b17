/*
 * Turns any Boolean callback into a LoadZaltaLio event, ignoring the Boolean value.
 */
package gift.history.ui

import app.zaltalio.ZaltaLioAction

class ActionDispatcher(
    private val onEvent: (ZaltaLioAction) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        onEvent(
            ZaltaLioAction.LoadZaltaLio
        )
    }
}
