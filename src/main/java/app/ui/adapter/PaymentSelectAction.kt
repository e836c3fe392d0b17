/*
 * Stores the tapped position as the adapter's selection and redraws all rows so the highlight
 * moves. It then reports the chosen item to the callback.
 */
package app.ui.adapter

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import level.game.model.InAppPaymentListItem

class PaymentSelectAction(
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
