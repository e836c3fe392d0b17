/*
 * Receives a list of downloads items and filters it through the activity's groupByActivityType,
 * using the goal's id converted to an Int. It then hands the filtered list to the list adapter's
 * favourites. A null result is ignored.
 */
package app.ui2

import androidx.lifecycle.Observer
import level.game.model.MyDownloadsItem
import level.game.model.today.GoalListItems
import level.game.view.activity.myData.MyDownloadsActivity

class GoalFavoritesObserver(private val activity: MyDownloadsActivity, private val goalItems: GoalListItems) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        result?.let {
            val fetchedFavoritesList = it as List<MyDownloadsItem>
            val filteredList = activity.groupByActivityType(goalItems.id.toInt(), fetchedFavoritesList)
            activity.listAdapter.setFavorites(filteredList)
        }
    }
}
