/*
 * Records position as the adapter's selectedPosition, rebinds every row so each reads the new
 * value, then passes the item to callback.onPaymentSelected.
 */
package app.ui.adapter

import kotlin.jvm.internal.Lambda
import level.game.model.InAppPaymentListItem

class InAppPaymentSelectAction(
    private val adapter: InAppPaymentAdapter,
    private val position: Int,
    private val item: InAppPaymentListItem
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.callback.onPaymentSelected(item)
    }
}
