/*
 * Forwards one item and its index to the owner's onItemAction callback, with an empty string as
 * third argument.
 */
package app.ui.adapter

import level.game.model.ActivityResponseItem

class ActivityActionDispatch(
    private val owner: ActivityListAdapter4,
    private val itemRef: ActivityResponseItem,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        owner.itemSelectCallback.onItemAction(itemRef, index, "")
    }
}
