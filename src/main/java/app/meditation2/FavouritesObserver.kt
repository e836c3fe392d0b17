/*
 * Applies favourites results to the favourites screen. On success it hides the skeleton loader,
 * replaces the activity's favourite list with the returned items, passes that list to the adapter
 * and toggles the empty view. On error it reports any details, hides the loader and shows the
 * no-internet alert.
 */
package app.meditation2

import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.MyFavoriteResponse
import level.game.view.activity.meditation.MindFavouritesActivity
import app.callbacks.ActivityApi
import android.view.View

class FavouritesObserver(val activity: MindFavouritesActivity) : Observer<Resource<MyFavoriteResponse>> {

    override fun onChanged(it: Resource<MyFavoriteResponse>) {

        it?.let {
            when(it.status){
                ResourceStatus.SUCCESS -> {
                    activity.skeletonLoaderFavouritesBinding.root.visibility=View.GONE
                    it.data?.let { list ->

                        try {
                            // Clearing before adding replaces the list rather than appending to
                            // it, so repeated emissions do not duplicate entries.
                            activity.favouriteItems.clear()
                            activity.favouriteItems.addAll(list)
                            activity.listAdapter.setItems(activity.favouriteItems)

                            // An empty response, such as zero favourites, shows the empty view;
                            // any other size hides it.
                            if(activity.favouriteItems.size==0){
                                activity.mindFavouritesBinding.emptyView.visibility=View.VISIBLE
                            }else{
                                activity.mindFavouritesBinding.emptyView.visibility=View.GONE
                            }
                        }catch (_:Exception){

                        }

                    }
                }
                ResourceStatus.ERROR -> {
                    it.errorData?.let {errorDetails->
                        ActivityApi.sendErrorEmail(errorDetails, activity)
                    }
                   // The loader is hidden here as well, so it does not stay on screen after a
                   // failed load.
                   activity.skeletonLoaderFavouritesBinding.root.visibility=View.GONE
                    activity.showNoInternetOnce()

                }
                ResourceStatus.LOADING -> {
                }
            }
        }
    }
}
