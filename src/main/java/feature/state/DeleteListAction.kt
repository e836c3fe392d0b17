/*
 * Actions for a delete mode over activities: enter or leave the mode, add or remove single items,
 * or delete the chosen set.
 */
package feature.state

import android.content.Context
import level.game.model.ActivityResponseItem

sealed interface DeleteListAction {
    object EnterDeleteMode: DeleteListAction
    object ExitDeleteMode: DeleteListAction
    data class AddItemToDeleteList(val activity: ActivityResponseItem): DeleteListAction
    data class DeleteTheItems(val context: Context): DeleteListAction
    data class RemoveItemFromDeleteList(
        val activity: ActivityResponseItem
    ): DeleteListAction
}
