/*
 * Callback that receives an acted-on activity item and its list position.
 */
package app.callback

import level.game.model.ActivityResponseItem

interface OnItemSelectListener {
    fun onItemAction(item: ActivityResponseItem, position: Int)
}
