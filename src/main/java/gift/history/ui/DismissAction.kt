/*
 * On each call, sends OnPurchaseGift through onEvent first and then calls onDismiss.
 */
package gift.history.ui

import app.zaltalio.ZaltaLioAction

class DismissAction(
    private val onDismiss: () -> Unit,
    private val onEvent: (ZaltaLioAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ZaltaLioAction.OnPurchaseGift)
        onDismiss()
    }
}
