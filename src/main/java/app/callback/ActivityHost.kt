/*
 * Callback that receives a clicked activity item without a position argument.
 */
package app.callback

import level.game.model.ActivityResponseItem

interface ActivityHost {
    fun onActivityItemClick(item: ActivityResponseItem)
}
