package app.callback

import java.util.ArrayList

import level.game.model.ActivityResponseItem

interface FavoriteCategoryCallback {
    /**
     * activity may be null; the filtered list is untyped and nullable.
     */
    fun onActivityDone(activity: ActivityResponseItem?, rating: Int)
    fun onActivitiesFiltered(list: ArrayList<*>?, query: String?)
}
