/*
 * Observes the meditation request result for the home screen. Any non-null resource hides the
 * loader. On success, a "success" message shows today's activity from the returned meditation, and
 * any other message shows a data-not-available toast. An error that carries details is reported
 * through ActivityApi.sendErrorEmail. Other statuses do nothing.
 */
package app.base

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showToast
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.R
import level.game.model.NewOnbMeditationResponse
import level.game.view.activity.HomeActivity

class HomeMeditationObserver(private val activity: HomeActivity) : Observer<Resource<*>?>{
    override fun onChanged(resource: Resource<*>?) {
        if (resource != null) {
            // Hidden before the status is checked, so the loader also closes on errors and on
            // other statuses.
            activity.layoutLoaderBinding.root.visibility= View.GONE
            when (resource.status) {
                ResourceStatus.SUCCESS-> if (resource.data as NewOnbMeditationResponse? != null) {
                    // Exceptions from the cast or from showing the activity are swallowed, leaving
                    // the screen as it was.
                    try {
                        val response: NewOnbMeditationResponse? = resource.data as NewOnbMeditationResponse?
                        if (response != null) {
                            if (response.message == "success") {
                                HomeActivity.showTodayActivity(activity, response.meditation)
                            } else {
                                val message = activity.getString(R.string.dataNotAvailable)
                                showToast(activity, message)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                ResourceStatus.ERROR-> {
                    val error = resource.errorData
                    if (error != null) {
                        ActivityApi.sendErrorEmail(error, activity)
                    }
                }
                else -> Unit
            }
        }
    }
}
