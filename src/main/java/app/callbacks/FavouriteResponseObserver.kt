/*
 * Forwards the outcome of a favourite toggle call. On SUCCESS the message of the
 * CommonResponseBool reaches the FavouriteResponse callback. On ERROR the error data is emailed
 * and the no-internet alert is shown.
 */
package app.callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CommonResponseBool
import level.game.model.FavouriteResponse

class FavouriteResponseObserver(private val activity: AppCompatActivity,private val response: FavouriteResponse, private val presenter: ActivityApi) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        // A null emission returns here, and null success data returns below, so the callback runs
        // only when success data is present.
        val resource: Resource<*> = obj as Resource<*>? ?: return
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                val data = resource.data as CommonResponseBool? ?: return
                response.onFavouriteResponseChange(data.message)
            }
            ResourceStatus.ERROR -> {
                (resource.errorData)?.let { errorData -> ActivityApi.sendErrorEmail(errorData, activity) }
                showNoInternetOnce(activity)
            }
            else -> Unit
        }
    }
}
