package app.callback

import java.util.ArrayList

import level.game.model.ActivityResponseItem

interface ActivityItemListener2 {
    /**
     * Only the selected activity is non-null; the search list and query may be null.
     */
    fun onActivitySelected(activity: ActivityResponseItem)
    fun onActivitiesSearched(list: ArrayList<ActivityResponseItem>?, viewHolderPosition: Int, query: String?)
    fun onActivityRated(activity: ActivityResponseItem?, position: Int)
}
