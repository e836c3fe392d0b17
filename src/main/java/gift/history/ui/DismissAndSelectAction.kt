/*
 * Combines purchase selection and dismissal into one no-argument callback.
 */
package gift.history.ui

import app.zaltalio.ZaltaLioAction

/**
 * Sends ZaltaLioAction.OnPurchaseGift to onSelect, then calls onDismiss.
 */
internal class DismissAndSelectAction(
    private val onDismiss: () -> Unit,
    private val onSelect: (ZaltaLioAction) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // onSelect always receives the action before onDismiss runs. If onSelect throws, onDismiss
        // is skipped.
        onSelect(ZaltaLioAction.OnPurchaseGift)
        onDismiss()
    }
}
