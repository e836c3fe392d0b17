/*
 * Observes the workout details request and routes each Resource state to the details screen.
 * Success binds the WorkoutResponse, error reports the error data and shows the no-internet notice
 * after hiding the loader, and loading shows a random loader message. A null emission is ignored.
 */
package app.workout

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.workout.WorkoutResponse
import level.game.view.activity.workout.WorkoutDetailsActivity

class WorkoutDetailsObserver(
    private val activity: WorkoutDetailsActivity
) : Observer<Resource<*>?> {

    override fun onChanged(resource: Resource<*>?) {
        resource ?: return

        when (resource.status) {

            ResourceStatus.SUCCESS -> {
                // Success data is expected to be a WorkoutResponse. The nullable cast lets a null
                // payload skip binding.
                val data = resource.data as WorkoutResponse?
                data?.let {
                    activity.bindWorkout(it)
                }
            }

            // The loader is hidden before the notice, so an error never leaves the spinner
            // showing.
            ResourceStatus.ERROR -> {
                resource.errorData?.let {
                    ActivityApi.sendErrorEmail(it, activity)
                }
                activity.layoutLoaderBinding.root.visibility = View.GONE
                showNoInternetOnce(activity)
            }

            ResourceStatus.LOADING -> {
                activity.showRandomLoaderMessage()
            }
        }
    }
}
