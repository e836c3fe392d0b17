/*
 * Observes a request result for SplashActivity without changing the screen. On success it only
 * casts the payload to CommonResponse and discards it. On error it sends the error data when
 * present. Other statuses are ignored.
 */
package app.base

import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CommonResponse
import level.game.view.activity.SplashActivity

class SplashObserver(private val activity: SplashActivity) : Observer<Resource<*>?> {
    override fun onChanged(resource: Resource<*>?) {
        resource?.let {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    // A payload of another type throws ClassCastException here.
                    it.data as CommonResponse?
                }
                ResourceStatus.ERROR -> {
                    it.errorData?.let { errorData ->
                        ActivityApi.sendErrorEmail(errorData, activity)
                    }
                }
                else -> {
                    // No-op
                }
            }
        }
    }
}
