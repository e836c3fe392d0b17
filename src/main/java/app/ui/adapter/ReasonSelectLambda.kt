/*
 * Click action for a reason row: stores its position as the selection and rebinds all rows so the
 * old box clears and the new one shows checked, then reports the reason.
 */
package app.ui.adapter

import kotlin.jvm.internal.Ref
import level.game.model.PaymentCancelReasonItems

class ReasonSelectLambda(
    private val adapter:PaymentCancelReasonAdapter, private val position:Int,
    private val item: Ref.ObjectRef<PaymentCancelReasonItems>,
) : Function0<Unit> {
    override fun invoke() {
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.callback.onReasonSelected(
            item.element,
        )
    }
}
