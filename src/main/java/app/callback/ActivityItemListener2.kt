/*
 * Callback for item clicks, for search results carrying a list, a position and a category string,
 * and for toggling an item's selection.
 */
package app.callback

import java.util.ArrayList

import level.game.model.ActivityResponseItem

interface ActivityItemListener2 {
    fun onItemClick(item: ActivityResponseItem, position: Int)
    fun onSearchResult(item: ArrayList<ActivityResponseItem>, position: Int, category: String)
    fun toggleSelection(item: ActivityResponseItem)
}
