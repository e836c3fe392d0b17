package app.ui.adapter

import kotlin.jvm.internal.Ref
import level.game.model.InAppPaymentListItem

/**
 * Same selection handling as [PaymentItemSelectAction]: selects the position, refreshes the list
 * and passes the item to the callback.
 */
private fun PaymentItemSelectRetryAction(
    adapter: InAppPaymentAdapter,
    position: Int,
    itemHolder: Ref.ObjectRef<InAppPaymentListItem>
): () -> Unit = {
    adapter.selectedPosition = position
    adapter.notifyDataSetChanged()
    adapter.callback.onPaymentSelected(itemHolder.element)
}
