/*
 * Returns the size of the captured state's template list, read again on each call.
 */
package gift.history.ui

import app.zaltalio.GiftASubscriptionState as ZaltaLioState

internal class TemplateCountProvider(
    private val state: ZaltaLioState,
) : Function0<Int> {
    override fun invoke(): Int {
        return state.giftTemplates.size
    }
}
