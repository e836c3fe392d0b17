/*
 * Observes Resource values for ServerFailedActivity. On SUCCESS with data, it clears the message
 * field and shows the server's message as a toast. Null values and every other status are ignored.
 */
package app.base

import androidx.lifecycle.Observer
import app.alerts.showToast
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CommonResponse
import level.game.view.activity.ServerFailedActivity

class ServerFailedObserver(private val activity: ServerFailedActivity) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        if (value != null) {
            when (value.status) {
                ResourceStatus.SUCCESS -> {
                    // The data is cast to CommonResponse, so data of any other type throws
                    // ClassCastException. The message view must also be non-null, or the !!
                    // throws.
                    value.data?.let { it1 ->
                        val it = it1 as CommonResponse

                        activity.activityBinding.messageView!!.setText("")
                        activity.showToast(it.message.toString())
                    }
                }
                else -> {}
            }
        }
    }
}
