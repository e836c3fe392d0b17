/*
 * Handles results of the coach-wise task request. A successful response with any regular or series
 * activities binds its coach to the screen, appends both groups to the activity's task list and
 * refills the adapter from that list. A response with neither group only shows a
 * data-not-available toast. Errors report their details when present and then show the no-internet
 * alert. Loading and null status do nothing.
 */
package app.coach

import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.R
import level.game.model.CoachWiseActivityResponse
import level.game.view.activity.coach.CoachWiseTaskActivity

class CoachWiseTaskObserver(private val activity: CoachWiseTaskActivity) : Observer<Resource<CoachWiseActivityResponse>> {
    override fun onChanged(it: Resource<CoachWiseActivityResponse>) {
        when (it?.status) {
            ResourceStatus.LOADING -> {}
            // Any exception while handling the response is caught and dropped.
            ResourceStatus.SUCCESS -> try {
                val responseData = it.data
                if (responseData != null) {
                    // When both groups are null or empty, handling stops here, so the coach is not
                    // bound and the list stays as it was.
                    if (responseData.series_activities.isNullOrEmpty() &&
                        responseData.activities.isNullOrEmpty()) {
                        showToast(
                            activity, activity.getString(R.string.dataNotAvailable)
                        )
                        return
                    }
                    CoachWiseTaskActivity.bindCoach(activity, responseData.coach)
                    val activities = responseData.activities
                    val taskItems = activity.taskItems
                    // Regular activities are appended before series activities, so they come
                    // first; each success adds to whatever earlier ones left in taskItems.
                    activities?.let {
                        if (!responseData.activities.isNullOrEmpty()){
                            taskItems.addAll(responseData.activities)
                        }
                    }
                    responseData.series_activities?.let {
                        if (!responseData.series_activities.isNullOrEmpty()){
                            taskItems.addAll(responseData.series_activities)
                        }
                    }
                    // The adapter is refilled from the full accumulated list.
                    activity.listAdapter.apply {
                        listItems.clear()
                        listItems.addAll(taskItems)
                        notifyDataSetChanged()
                    }
                }
            } catch (_: Exception) {}
            // Unlike the coach list, no loader is hidden here.
            ResourceStatus.ERROR -> {
                val errorData = it.errorData
                if (errorData != null) {
                    ActivityApi.sendErrorEmail(errorData, activity)
                }
                showNoInternetOnce(activity)
            }
            null -> {}
        }
    }
}
