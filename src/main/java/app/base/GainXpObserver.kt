/*
 * Handles the XP-gain request result for GainXpActivity. A successful response shows the
 * activity's current xpPoints through updateXpPoints. An error sends the error data when present
 * and shows the no-connection notice once. Other statuses are ignored.
 */
package app.base

import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.alerts.updateXpPoints
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.R
import level.game.model.CommonResponse
import level.game.view.activity.GainXpActivity

class GainXpObserver(
    private val activity: GainXpActivity
) : Observer<Resource<*>?> {
    override fun onChanged(resource: Resource<*>?) {
        resource?.let {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    // A null payload ends handling without updating points. A payload of another
                    // type fails this cast with ClassCastException.
                    val response = it.data as CommonResponse? ?: return@let
                    response.let {
                        updateXpPoints(
                            activity,
                            activity.xpPoints.toString(),
                            activity.getString(R.string.add)
                        )
                    }
                }

                ResourceStatus.ERROR -> {
                    it.errorData?.let { errorData ->
                        ActivityApi.sendErrorEmail(errorData, activity)
                    }
                    activity.showNoInternetOnce()
                }

                else -> {
                }
            }
        }
    }
}
