/*
 * Callbacks for a tap on an activity at a position, or for a long press on one.
 */
package app.callback

import level.game.model.ActivityResponseItem

interface SeriesItemSelectCallback {
    fun onActivityChildClick(item: ActivityResponseItem, position: Int)
    fun onActivityLongClick(item: ActivityResponseItem)
}
