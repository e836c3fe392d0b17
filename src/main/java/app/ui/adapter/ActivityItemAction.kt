/*
 * Forwards a row action to the list adapter's selection callback, reading the item from a shared
 * reference only when invoked.
 */
package app.ui.adapter

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import level.game.model.ActivityResponseItem

class ActivityItemAction(
    val adapter: ActivityListAdapter,
    val item: Ref.ObjectRef<ActivityResponseItem>,
    val position: Int
): Function0<Unit> {

    override fun invoke() {
        adapter.itemSelectCallback.onItemAction(item.element, position)
    }
}
