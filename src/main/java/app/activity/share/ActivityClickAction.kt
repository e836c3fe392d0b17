/*
 * Click handler that toggles an item's place in the delete list: when selected it sends a remove
 * action through onItemClick, otherwise an add action.
 */
package app.activity.share

import feature.state.DeleteListAction
import level.game.model.ActivityResponseItem

class ActivityClickAction(
    private val selected: Boolean,
    private val onItemClick: (DeleteListAction) -> Unit,
    private val item: ActivityResponseItem,
) : () -> Unit {
    override fun invoke(): Unit = if (selected) { onItemClick(DeleteListAction.RemoveItemFromDeleteList(item)) } else { onItemClick(DeleteListAction.AddItemToDeleteList(item)) }
}
