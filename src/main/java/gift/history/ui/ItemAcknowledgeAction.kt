/*
 * Event handler that accepts any ZaltaLioAction and discards it.
 */
package gift.history.ui

import app.zaltalio.ZaltaLioAction

object ItemAcknowledgeAction : Function1<ZaltaLioAction, Unit> {
    override fun invoke(p1: ZaltaLioAction) = Unit
}
