/*
 * Drives the series screen's loader, details and empty state from each emitted Resource's status.
 * On success with data, it binds the first response item. If the screen came from a shared link or
 * a today alert, it first takes the series and activity ids from that item and fetches the series
 * list. On error, it sends the error details, hides the loader, shows the empty layout unless the
 * source is Downloads, and shows a no-internet notice.
 */
package app.meditation2

import androidx.lifecycle.Observer
import app.data.model.Resource
import app.data.model.ResourceStatus
import app.callbacks.ActivityApi
import app.alerts.showNoInternetOnce
import android.view.View
import android.widget.RelativeLayout
import level.game.model.ActivityResponseItem
import level.game.model.ApiErrorDetails
import level.game.model.MeditationResponse
import level.game.view.activity.meditation.SeriesListActivity

class SeriesListObserver(private val activity: SeriesListActivity) : Observer<Any?> {

    override fun onChanged(resource: Any?) {
        // A null emission is ignored, and a non-null value is cast to Resource before its status
        // is checked.
        resource?.let { raw ->
            val typed = raw as Resource<*>
            when (typed.status) {
                ResourceStatus.SUCCESS -> {
                    val response = typed.data as MeditationResponse?
                    if (response != null) {
                        // If anything in this block throws, the remaining steps are skipped and
                        // the exception is dropped.
                        try {
                            activity.hideLoader()
                            if (activity.sourceScreen == "sharableLink" ||
                                activity.sourceScreen == "TodayAlert"
                            ) {
                                // The ids are set before fetchSeriesList and bindSeriesDetails
                                // run, so both run after these values change.
                                activity.seriesId = (response[0] as ActivityResponseItem).series_id.toString()
                                activity.activityId = response[0].id
                                activity.fetchSeriesList()
                            }
                            activity.bindSeriesDetails(response[0])
                        } catch (e: Exception) {
                        }
                    }
                }
                ResourceStatus.ERROR -> {
                    (typed.errorData as ApiErrorDetails?)?.let { err ->
                        ActivityApi.sendErrorEmail(err, activity)
                    }
                    activity.hideLoader()
                    if (activity.sourceScreen != "Downloads") {
                        (activity.getLayoutEmptyDataBinding().emptyDataLayout as RelativeLayout).visibility = View.VISIBLE
                    }
                    showNoInternetOnce(activity)
                }
                ResourceStatus.LOADING -> activity.showLoader()
                else -> { }
            }
        }
    }
}
