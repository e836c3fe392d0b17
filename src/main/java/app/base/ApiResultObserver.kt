/*
 * Observes API results and acts only on errors: it forwards any error payload to
 * ActivityApi.sendErrorEmail, then shows the no-internet alert on the activity.
 */
package app.base

import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CommonResponse

class ApiResultObserver(private val activity: BaseActivity) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        // A null emission is skipped entirely.
        value?.let { resource ->
            val activity = activity
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    resource.data as CommonResponse?
                }
                ResourceStatus.ERROR -> {
                    resource.errorData?.let { e ->
                        ActivityApi.sendErrorEmail(e, activity)
                    }
                    // This runs even when errorData is null, so the alert does not depend on an
                    // error payload being present.
                    activity.showNoInternetOnce()
                }
                else -> {}
            }
        }
    }
}
