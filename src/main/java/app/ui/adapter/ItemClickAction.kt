/*
 * Passes the int held in the shared reference, with the row position, to the adapter's streak
 * listener.
 */
package app.ui.adapter

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

class ItemClickAction(
    val adapter: StreakDaysAdapter,
    val item: Ref.IntRef,
    val position: Int
): Function0<Unit> {

    override fun invoke() {
        adapter.onStreakSelect.onDaysSelected(item.element, position)
    }
}
