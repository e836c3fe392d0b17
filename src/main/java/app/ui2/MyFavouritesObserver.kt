/*
 * Fills the favourites screen from a fetched MyFavoriteResponse. Success always hides the skeleton
 * loader first. With non-null data, it replaces the contents of the activity's favouriteItems and
 * passes that list to the adapter. It then shows the empty view only when the list ends up empty.
 * Error hides the loader, reports errorData through ActivityApi and shows the no-internet alert.
 * Loading does nothing.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.model.MyFavoriteResponse
import level.game.view.activity.myData.MyFavouritesActivity

class MyFavouritesObserver(private val activity: MyFavouritesActivity) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        (response as Resource<*>?)?.let {
            when (it.status) {
                Status.SUCCESS -> {
                    activity.skeletonLoaderFavouritesBinding.root.visibility = View.GONE

                    val fetchedFavoritesList: MyFavoriteResponse? = it.data as MyFavoriteResponse?
                    if (fetchedFavoritesList != null) {
                        val currentFavoritesList = activity.favouriteItems

                        try {
                            // Clearing before addAll means each success replaces the previous
                            // items rather than appending to them.
                            currentFavoritesList.clear()
                            currentFavoritesList.addAll(fetchedFavoritesList)

                            activity.favouritesAdapter.setItems(currentFavoritesList)

                            // The size is checked after the refill, so a fetch that returns zero
                            // items shows the empty view.
                            if (currentFavoritesList.size == 0) {
                                activity.myFavouritesBinding.emptyView.visibility = View.VISIBLE
                            } else {
                                activity.myFavouritesBinding.emptyView.visibility = View.GONE
                            }

                        } catch (e: Exception) { }
                    }
                }

                Status.ERROR -> {
                    it.errorData?.let { errorData ->
                        ActivityApi.sendErrorEmail(errorData, activity)
                    }
                    activity.skeletonLoaderFavouritesBinding.root.visibility = View.GONE
                    showNoInternetOnce(activity)
                }

                Status.LOADING -> { }
            }
        }
    }
}
