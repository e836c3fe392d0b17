package onboarding

import androidx.lifecycle.Observer
import app.alerts.updateXpPoints
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.R
import level.game.view.activity.Onboarding.OnbUserDetailsActivity

/**
 * After the onboarding meditation's 10 XP were sent, adds them to the user's points; a failure is
 * only reported.
 */
class UserDetailsResponseObserver(private val activity: OnbUserDetailsActivity) : Observer<Resource<*>?> {
    override fun onChanged(resource: Resource<*>?) {
        when (resource?.status) {
            // Points are added only when the response carries data; "10" matches the XP sent for
            // the onboarding meditation.
            Status.SUCCESS -> if (resource.data != null) updateXpPoints(activity, "10", activity.getString(R.string.add))
            // Errors only send a report and no points change.
            Status.ERROR -> resource.errorData?.let { ActivityApi.sendErrorEmail(it, activity) }
            else -> {}
        }
    }
}
