/*
 * Invoked with no arguments, it reports its stored item and position to the ActivityListAdapter's
 * itemSelectCallback.onItemAction.
 */
package app.ui.adapter

import kotlin.jvm.internal.Lambda
import level.game.model.ActivityResponseItem

class CoachItemClickAction(
    private val adapter: ActivityListAdapter,
    private val item: ActivityResponseItem,
    private val position: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        adapter.itemSelectCallback.onItemAction(item, position)
    }
}
