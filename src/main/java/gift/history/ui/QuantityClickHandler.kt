/*
 * Logs a click labelled with the quantity, such as "Qty 3", before reporting that quantity to
 * onQuantityChanged.
 */
package gift.history.ui

import level.game.compose_utils.trackButtonClick

class QuantityClickHandler(
    private val quantity: Int,
    private val onQuantityChanged: (Int) -> Unit,
) : () -> Unit {

    override fun invoke() {
        trackButtonClick("Qty $quantity", "Gift Main Screen", "")
        onQuantityChanged(quantity)
    }
}
