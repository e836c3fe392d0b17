/*
 * Turns a selected index into an OnGiftAmountChanged event and sends it through onEvent.
 */
package gift.history.ui

import app.zaltalio.ZaltaLioAction

class SelectIndexDispatcher(
    private val onEvent: (ZaltaLioAction) -> Unit
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        onEvent(ZaltaLioAction.OnGiftAmountChanged(index))
    }
}
