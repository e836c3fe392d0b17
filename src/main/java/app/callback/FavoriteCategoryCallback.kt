package app.callback

import java.util.ArrayList

import level.game.model.ActivityResponseItem

interface FavoriteCategoryCallback {
    /**
     * activity may be null; the filtered list is untyped and nullable.
     */
    fun onActivityItemClick(item: ActivityResponseItem, position: Int)
    fun onSeeAllClick(item: ArrayList<ActivityResponseItem>, category: String)
}
