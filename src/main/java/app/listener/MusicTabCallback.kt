package app.listener

import level.game.model.ActivityResponseItem

/**
 * Receives the track picked in the music tab's grid, with its row position.
 */
interface MusicTabCallback {
    /**
     * position is the picked item's row as the grid's adapter numbers it.
     */
    fun onItemClick(item: ActivityResponseItem, position: Int)
}
