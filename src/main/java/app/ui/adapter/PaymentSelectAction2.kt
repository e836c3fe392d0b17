/*
 * Records the given position as selected on the payment adapter and redraws every row. Only after
 * that does it pass the item to the callback.
 */
package app.ui.adapter

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import level.game.model.InAppPaymentListItem

class PaymentSelectAction2(
    val adapter: InAppPaymentAdapter,
    val selectedPosition: Int,
    val item: Ref.ObjectRef<InAppPaymentListItem>
): Function0<Unit> {

    override fun invoke() {
        adapter.selectedPosition = selectedPosition
        adapter.notifyDataSetChanged()
        adapter.callback.onPaymentSelected(item.element)

    }
}
