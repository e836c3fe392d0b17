/*
 * Callback that receives a clicked activity item, with no position passed.
 */
package app.callback

import level.game.model.ActivityResponseItem

interface ItemClickListener {
    fun onItemClick(item: ActivityResponseItem)
}
