/*
 * Sends its item, its position and the adapter's timeOfDay, read when the click runs, to
 * TaskDetailsAdapter's itemSelectCallback.onItemAction.
 */
package app.ui.adapter

import kotlin.jvm.internal.Lambda
import level.game.model.ActivityResponseItem

class ItemDetailClickAction(
    private val holder: TaskDetailsAdapter,
    private val key: ActivityResponseItem,
    private val position: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        holder.itemSelectCallback.onItemAction(key, position, holder.timeOfDay)
    }
}
