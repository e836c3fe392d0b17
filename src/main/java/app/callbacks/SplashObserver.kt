/*
 * Reports failures of the splash screen's request; null emissions are ignored. On ERROR it first
 * shows the no-internet alert and then emails any error data, the reverse of the order used by the
 * other observers.
 */
package app.callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CommonResponse
import level.game.view.activity.SplashActivity

class SplashObserver private constructor(
    private val activity: AppCompatActivity,
    private val presenter: ActivityApi
) : Observer<Any?> {
    /**
     * Only a SplashActivity can construct this observer; it is widened to AppCompatActivity for
     * the alert and email calls.
     */
    constructor(activity: SplashActivity, presenter: ActivityApi) : this(
        activity as AppCompatActivity,
        presenter
    )
    override fun onChanged(o: Any?) {
        val resource = o as Resource<*>?
        if (resource != null) {
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val signInResponse = resource.data as CommonResponse?
                }
                ResourceStatus.ERROR -> {
                    showNoInternetOnce(activity)
                    resource.errorData?.let { ActivityApi.sendErrorEmail(it, activity) }
                } else -> Unit
            }
        }
    }
}
