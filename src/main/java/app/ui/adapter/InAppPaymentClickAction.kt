package app.ui.adapter

import level.game.model.InAppPaymentListItem

/** Click listener that marks a payment option as selected and notifies the callback. */
class InAppPaymentClickAction(
    private val adapter: InAppPaymentAdapter,
    private val position: Int,
    private val item: InAppPaymentListItem,
) : () -> Unit {
    /**
     * The selection is stored before the refresh so the rebind draws the new choice. The callback
     * runs last, after the list is updated.
     */
    override fun invoke() {
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.callback.onPaymentSelected(item)
    }
}
