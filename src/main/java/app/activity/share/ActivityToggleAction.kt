/*
 * Toggle callback with the same effect as ActivityClickAction: the Boolean it receives is not
 * read, so the constructor's selected flag alone chooses remove or add.
 */
package app.activity.share

import feature.state.DeleteListAction
import level.game.model.ActivityResponseItem

class ActivityToggleAction(
    private val selected: Boolean,
    private val onItemClick: (DeleteListAction) -> Unit,
    private val item: ActivityResponseItem,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean): Unit = if (selected) { onItemClick(DeleteListAction.RemoveItemFromDeleteList(item)) } else { onItemClick(DeleteListAction.AddItemToDeleteList(item)) }
}
