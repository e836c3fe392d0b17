/*
 * On invoke, stores the given index as the adapter's selected position, requests a redraw of all
 * rows and passes the referenced payment item to the callback.
 */
package app.ui.adapter

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import level.game.model.InAppPaymentListItem

class InAppPaymentSelectAction2(
    private val inn: InAppPaymentAdapter,
    private val outt: Int,
    private val inex: Ref.ObjectRef<InAppPaymentListItem>
) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
    inn.selectedPosition = outt
    inn.notifyDataSetChanged()
    inn.callback.onPaymentSelected(inex.element)
  }
}
