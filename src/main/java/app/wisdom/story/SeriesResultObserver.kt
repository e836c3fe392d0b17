/*
 * Updates the series screen from each resource result. LOADING shows the loader. SUCCESS hides the
 * loader and binds the first response item. ERROR hides the loader, sends the error data by email,
 * shows the empty layout unless the screen came from Downloads, and shows a no-internet notice.
 */
package app.wisdom.story

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.MeditationResponse
import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity

class SeriesResultObserver(
    val activity: WisdomStorySeriesActivity
) : Observer<Resource<MeditationResponse>> {
    override fun onChanged(result: Resource<MeditationResponse>) {
        when (result?.status) {
            ResourceStatus.SUCCESS -> {
                result?.data?.let { response ->
                    try {
                        activity.hideLoader()
                        // For these entry points, the series and item ids are taken from the first
                        // item, and the series items are fetched before binding.
                        if (activity.fromScreen == "sharableLink" || activity.fromScreen == "TodayAlert") {
                            activity.seriesId = response[0].series_id.toString()
                            activity.itemId = response[0].id
                            activity.fetchSeriesItems()
                        }
                        // An empty response makes response[0] throw; the empty catch swallows it
                        // after the loader has been hidden.
                        activity.bindSeriesDetails(response[0])
                    } catch (e: Exception) {
                    }
                }
            }
            ResourceStatus.ERROR -> {
                result?.errorData?.let { ActivityApi.sendErrorEmail(it, activity) }
                activity.hideLoader()
                // Screens opened from Downloads never show the empty layout on error.
                if (activity.fromScreen != "Downloads") {
                    (activity.layoutEmptyDataBinding.emptyLayout as RelativeLayout).visibility = View.VISIBLE
                }
                showNoInternetOnce(activity)
            }
            ResourceStatus.LOADING -> {
                activity.showLoader()
            }
            else -> {}
        }
    }
}
