package app.ui.callback

import level.game.model.InAppPaymentListItem

/** Told which plan row was tapped in PaymentOptionAdapter. */
interface PaymentOptionCallback {
    /**
     * Gets the tapped row's position together with its plan item.
     */
    fun onItemClick(position: Int, item: InAppPaymentListItem)
}
