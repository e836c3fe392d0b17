/*
 * Reports one item and its position to the owning adapter's onItemClick callback when invoked.
 */
package app.ui.adapter

import level.game.model.ActivityResponseItem

class ActivityOpenAction(
    private val owner: RecommendationLargeAdapter,
    private val itemRef: ActivityResponseItem,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        owner.callback.onItemClick(itemRef, position)
    }
}
