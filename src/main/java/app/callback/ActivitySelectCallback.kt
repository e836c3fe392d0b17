/*
 * Callback that receives a clicked activity item along with its position.
 */
package app.callback

import level.game.model.ActivityResponseItem

interface ActivitySelectCallback {
    fun onActivityItemClick(item: ActivityResponseItem, position: Int)
}
