/*
 * Handles results of the coach-list request. On success it hides the loader, appends the response
 * to the activity's accumulated coach list and refills the adapter from that list. On error it
 * hides the loader, reports the error details when present and shows the no-internet alert.
 */
package app.coach

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CoachListResponse
import level.game.view.activity.coach.CoachListActivity

class CoachListObserver(private val activity: CoachListActivity) : Observer<Resource<CoachListResponse>> {
    override fun onChanged(it: Resource<CoachListResponse>) {
        when (it?.status) {
            ResourceStatus.LOADING -> {}
            ResourceStatus.SUCCESS -> {
                activity.coachListBinding.loader.root.visibility = View.GONE
                // Any exception while updating the list is caught and dropped.
                try {
                    val responseData = it.data
                    // Null or empty data leaves the list and adapter as they were, though the
                    // loader is already hidden.
                    if (responseData != null && responseData.isNotEmpty()) {
                        val coachItems = activity.coachItems
                        // Items are appended, not replaced, so a repeated success with the same
                        // data adds the same coaches again; the adapter is then rebuilt from the
                        // whole accumulated list.
                        coachItems.addAll(responseData)
                        activity.listAdapter.apply {
                            coaches.clear()
                            coaches.addAll(coachItems)
                            notifyDataSetChanged()
                        }
                    }
                } catch (_: Exception) {}
            }
            ResourceStatus.ERROR -> {
                activity.coachListBinding.loader.root.visibility = View.GONE
                val apiErrorDetails = it.errorData
                if (apiErrorDetails != null) {
                    ActivityApi.sendErrorEmail(apiErrorDetails, activity)
                }
                showNoInternetOnce(activity)
            }
            null -> {}
        }
    }
}
