/*
 * Observes the workout series request and updates the series list screen for each Resource state.
 * On success with data, it hides the loader and loads the series only for the "sharableLink" and
 * "TodayAlert" sources. On error, it reports the error data, hides the loader, shows the empty
 * layout for sources other than "Downloads" and then the no-internet notice. Loading shows the
 * loader, and a null emission is ignored.
 */
package app.workout

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.view.activity.workout.WorkoutSeriesListActivity

class WorkoutSeriesObserver(
    private val activity: WorkoutSeriesListActivity
) : Observer<Resource<*>?> {

    override fun onChanged(resource: Resource<*>?) {

        resource ?: return

        when (resource.status) {

            ResourceStatus.SUCCESS -> {
                // A success with null data changes nothing, so the loader stays as it was.
                resource.data?.let {

                    try {

                        activity.layoutLoaderBinding.root.visibility = View.GONE

                        // Other sources only get the loader hidden here. For example, "Downloads"
                        // does not trigger loadWorkoutSeries.
                        if (
                            activity.sourceFrom == "sharableLink" ||
                            activity.sourceFrom == "TodayAlert"
                        ) {
                            activity.loadWorkoutSeries()
                        }

                    } catch (e: Exception) { }
                }
            }

            ResourceStatus.ERROR -> {

                resource.errorData?.let {
                    ActivityApi.sendErrorEmail(it, activity)
                }

                activity.layoutLoaderBinding.root.visibility = View.GONE

                // The empty layout stays hidden when the source is "Downloads" and is shown for
                // every other source, including a null one.
                if (activity.sourceFrom != "Downloads") {
                    (
                        activity.layoutEmptyDataBinding.emptyLayout as RelativeLayout
                    ).visibility = View.VISIBLE
                }

                showNoInternetOnce(activity)
            }

            ResourceStatus.LOADING -> {
                // The loader shown here is hidden again by either the success or the error branch.
                activity.showLoader()
            }
        }
    }
}
