/*
 * Invoked with no arguments, it stores position as selectedPosition before a full rebind, so rows
 * see the new selection, then reports the item through onPaymentSelected.
 */
package app.ui.adapter

import kotlin.jvm.internal.Lambda
import level.game.model.InAppPaymentListItem

class InAppPaymentSelectItemAction(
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
