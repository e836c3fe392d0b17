package app.ui.adapter

import kotlin.jvm.internal.Ref.ObjectRef

import level.game.model.InAppPaymentListItem

internal class PaymentSelectTask(
    private val adapter: InAppPaymentAdapter,
    private val position: Int,
    private val item: ObjectRef<InAppPaymentListItem>
) : () -> Unit {
    override fun invoke() {
        // Mark the tapped row as selected and report its item to the callback.
        adapter.selectedPosition = position
        // The whole list is redrawn so that the row selected before loses its highlight; the
        // callback runs only after the new position is stored.
        adapter.notifyDataSetChanged()
        adapter.callback.onPaymentSelected(item.element)
    }
}
