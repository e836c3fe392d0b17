/*
 * Turns each emitted load state for the details screen into screen changes: a loader while
 * loading, the details once data arrives, and an error report, empty layout and no-internet alert
 * on failure. The value is cast to Resource, so a non-Resource emission throws, and a null
 * emission is ignored.
 */
package app.belrenia

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.MeditationResponse
import level.game.view.activity.belreNia.BelreNiaDetailsActivity

class BelreNiaDetailsObserver(
    private val activity : BelreNiaDetailsActivity
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val resource = value as Resource<*>?
        resource?.let { resource1 ->
            when (resource1.status) {
                ResourceStatus.LOADING -> {
                    activity.showLoader()
                }

                // A success with null data changes nothing, so a loader shown earlier stays
                // visible.
                ResourceStatus.SUCCESS -> {
                    val data = resource1.data as MeditationResponse?
                    data?.let {
                        activity.hideLoader()
                        activity.showDetails(it) // This will be called when success with data
                    }
                }

                ResourceStatus.ERROR -> {
                    val errorData = resource1.errorData
                    // The error report is sent only when errorData is present; the hide,
                    // empty-layout and alert steps run either way.
                    errorData?.let { ActivityApi.sendErrorEmail(it,activity) }
                    activity.hideLoader()
                    activity.layoutEmptyDataBinding.emptyDataLayout.visibility = View.VISIBLE
                    activity.showNoInternetOnce()

                }
                else -> {

                }
            }
        }
    }
}
