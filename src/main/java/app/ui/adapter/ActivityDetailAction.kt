/*
 * Reports one item to the owning adapter's onDetailClick callback when invoked.
 */
package app.ui.adapter

import level.game.model.ActivityResponseItem

class ActivityDetailAction(
    private val owner: ActivityAdapter,
    private val itemRef: ActivityResponseItem,
    position: Int,
) : () -> Unit {
    override fun invoke() {
        owner.itemSelectCallback.onDetailClick(itemRef)
    }
}
