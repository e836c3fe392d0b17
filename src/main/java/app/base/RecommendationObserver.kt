/*
 * Applies recommendation results to RecommendationActivity's list. A successful non-empty response
 * is appended to the activity's recommendations, copied in full into the adapter and redrawn. An
 * empty response hides the list and shows a toast. Errors send the error data when present and
 * show the no-connection notice once.
 */
package app.base

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.R
import level.game.model.RecommendationResponse
import level.game.view.activity.RecommendationActivity

class RecommendationObserver(private val activity: RecommendationActivity) : Observer<Resource<*>?> {
    override fun onChanged(resource: Resource<*>?) {
        resource?.let {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    // A null payload is skipped. A payload of another type throws
                    // ClassCastException.
                    val response = it.data as RecommendationResponse? ?: return@let
                    try {
                        // Any exception while reaching the binding abandons this update before
                        // either list is touched.
                        val recyclerBinding = activity.layoutRecyclerviewBinding
                        if (response.size == 0) {
                            recyclerBinding.recyclerView.visibility = View.GONE
                            activity.showToast(activity.getString(R.string.dataNotAvailable))
                            return@let
                        }
                        recyclerBinding.recyclerView.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        return@let
                    }
                    val recommendations = activity.recommendations
                    try {
                        // Items are appended, not replaced, so items from earlier successful
                        // emissions stay. The adapter list is then cleared, refilled from the
                        // whole collection, and every row is redrawn.
                        recommendations.addAll(response)
                        val adapter = activity.adapter
                        adapter.listItems.apply {
                            clear()
                            addAll(recommendations)
                        }
                        adapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        // Ignore
                    }
                }

                ResourceStatus.ERROR -> {
                    it.errorData?.let { errorData ->
                        ActivityApi.sendErrorEmail(errorData, activity)
                    }
                    activity.showNoInternetOnce()
                }
                else -> {
                    // No-op
                }
            }
        }
    }
}
