package app.ui.adapter

import kotlin.jvm.internal.Ref
import level.game.model.InAppPaymentListItem

/**
 * Marks the tapped payment option as selected, refreshes the list and passes the item to the
 * callback.
 */
private fun PaymentItemSelectAction(
    adapter: InAppPaymentAdapter,
    position: Int,
    itemHolder: Ref.ObjectRef<InAppPaymentListItem>
): () -> Unit = {
    adapter.selectedPosition = position
    adapter.notifyDataSetChanged()
    adapter.callback.onPaymentSelected(itemHolder.element)
}
