/*
 * Callback that receives a clicked activity item and its position in the list.
 */
package app.callback

import level.game.model.ActivityResponseItem

interface RecommendationClickCallback {
    fun onItemClick(item: ActivityResponseItem, position: Int)

}
