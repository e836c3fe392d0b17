/*
 * Feeds the favorites screen from an observed API result. On success it hides the skeleton loader,
 * refills the activity's activityList with the returned items, hands that list to the adapter and
 * toggles the empty-state layout by count. On error it reports any error payload by email, hides
 * the loader and shows the no-internet alert.
 */
package app.base

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.IdWiseDataResponse
import level.game.view.activity.FavoriteSectionWiseActivity

class FavoriteListObserver(private val activity: FavoriteSectionWiseActivity) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        value?.let { resource ->
            val activity = activity
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    // The loader is hidden before the null check, so a success with null data
                    // still removes it but leaves the list unchanged.
                    activity.layoutSkeletonLoaderFavouritesBinding.root.visibility = View.GONE
                    (resource.data as IdWiseDataResponse?)?.let { list ->
                        val activityList = activity.activityList
                        // Any exception raised while updating the list, adapter or views is caught
                        // and ignored.
                        try {
                            // Clearing and refilling keeps the same activityList instance that the
                            // activity holds.
                            activityList.clear()
                            activityList.addAll(list)
                            activity.adapter.setItems(activityList)

                            // For example, three favorites hide the empty-state layout, and zero
                            // favorites show it.
                            if (list.size != 0) {
                                activity.favoriteSectionWiseBinding.emptyStateLayout.visibility = View.GONE
                            } else {
                                activity.favoriteSectionWiseBinding.emptyStateLayout.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                ResourceStatus.ERROR -> {
                    resource.errorData?.let { e ->
                        ActivityApi.sendErrorEmail(e, activity)
                    }
                    // The skeleton is also hidden on error, so the loader does not stay visible
                    // after a failure.
                    activity.layoutSkeletonLoaderFavouritesBinding.root.visibility = View.GONE
                    activity.showNoInternetOnce()
                }
                else -> {}
            }
        }
    }
}
