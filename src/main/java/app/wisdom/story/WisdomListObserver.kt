/*
 * Observes the list request for the wisdom story list screen and updates the screen by status. On
 * success it hides the skeleton, then either shows a no-data toast or appends the items and
 * reloads the adapter. On error it sends the error data by email when present, hides the skeleton
 * and shows the no-internet notice. Other statuses change nothing.
 */
package app.wisdom.story

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.R
import level.game.model.IdWiseDataResponse
import level.game.view.activity.wisdomStory.WisdomStoryListActivity

class WisdomListObserver(
    private val activity: WisdomStoryListActivity
) : Observer<Resource<IdWiseDataResponse>> {
    override fun onChanged(resource: Resource<IdWiseDataResponse>) {
        resource?.let {
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val items = resource.data
                    if (items != null) {
                        try {
                            activity.skeletonBinding.root.visibility = View.GONE
                            if (items.size == 0) {
                                val message = activity.getString(R.string.dataNotAvailable)
                                showToast(activity, message)
                            } else {
                                // New items are appended to activity.items, and the adapter's list
                                // is cleared and refilled from the whole accumulated list. Items
                                // from earlier deliveries therefore stay in the adapter alongside
                                // new ones.
                                activity.items.addAll(items)
                                val mutableList = activity.adapter.listItems.also { it.clear() }
                                mutableList.addAll(activity.items)
                                activity.adapter.notifyDataSetChanged()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

                ResourceStatus.ERROR -> {
                    val errorData = resource.errorData
                    if (errorData != null) {
                        ActivityApi.sendErrorEmail(errorData, activity)
                    }
                    activity.skeletonBinding.root.visibility = View.GONE
                    showNoInternetOnce(activity)
                }

                else -> {
                }
            }
        }
    }
}
