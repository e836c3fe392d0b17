/*
 * Callback that receives a clicked activity item and its list position.
 */
package app.callback

import level.game.model.ActivityResponseItem

interface ActivityItemSelectListener {
    fun onItemClick(item: ActivityResponseItem, position: Int)
}
