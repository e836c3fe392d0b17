/*
 * Handles a Resource on the mood-or-goal onboarding screen. A successful, non-null CommonResponse
 * awards 10 XP through updateXpPoints with the add string. An error emails any error data and
 * shows the no-internet alert. A null resource and any other status are ignored.
 */
package onboarding

import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.alerts.updateXpPoints
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.R
import level.game.model.CommonResponse
import level.game.view.activity.Onboarding.OnbSetMoodOrGoalActivity

class CommonResponseObserver(private val activity: OnbSetMoodOrGoalActivity) : Observer<Resource<*>?> {
    override fun onChanged(resource: Resource<*>?) {
        if (resource != null) {
            when (resource.status) {
                Status.SUCCESS -> {
                    with(activity) {
                        // The cast throws ClassCastException if data holds another type; null data
                        // skips the XP update.
                        val commonResponse = resource.data as CommonResponse?
                        if (commonResponse != null) updateXpPoints(
                            this,
                            "10",
                            getString(R.string.add)
                        )
                    }
                }

                Status.ERROR -> {
                    resource.errorData?.let { ActivityApi.sendErrorEmail(it, activity) }
                    activity.showNoInternetOnce()
                }

                else -> {}
            }
        }
    }

}
