/*
 * Handles Resource emissions where only failures lead to action. Null emissions are skipped. On
 * ERROR, any error data is emailed through ActivityApi.sendErrorEmail, and then showNoInternetOnce
 * displays the no-internet alert.
 */
package app.callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CommonResponse

class CommonResponseErrorObserver(
    private val activity: AppCompatActivity,
    private val presenter: ActivityApi
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // A non-null emission that is not a Resource makes this cast throw a ClassCastException.
        val resource = o as Resource<*>?
        if (resource != null) {
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val commonResponse = resource.data as CommonResponse?
                }
                ResourceStatus.ERROR -> {
                    resource.errorData?.let { ActivityApi.sendErrorEmail(it, activity) }
                    showNoInternetOnce(activity)
                } else -> Unit
            }
        }
    }
}
