/*
 * A tap action for a PaymentOptionAdapter row: it marks the row as selected, redraws every row,
 * then reports the position and item to the callback.
 */
package app.ui.adapter

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import level.game.model.InAppPaymentListItem

class SelectItemAction(
    private val adapter: PaymentOptionAdapter,
    private val position: Int,
    private val item: Ref.ObjectRef<InAppPaymentListItem>
)  : Lambda<Unit>(0), () -> Unit {
    override fun invoke(){
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.callback.onItemClick(position, item.element)
    }
}
