/*
 * Observes a Resource and reacts by status. On success with non-null data it tells the activity
 * that the common request succeeded. On an error that carries error data, it posts a generic
 * failure message to the coach chat.
 */
package zaltadex.ui

import androidx.lifecycle.Observer
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.model.CommonResponse
import level.game.model.ZaltaDex.ZaltaDexResponse
import level.game.view.activity.ZaltaDex.ZaltaDexActivity

class CommonResponseObserver(private val activity: ZaltaDexActivity) : Observer<Any?> {
    override fun onChanged(resource: Any?) {
        // Null emissions are ignored, and any non-null value must be a Resource or this cast
        // throws.
        if (resource == null) return
        when ((resource as Resource<*>).status) {
            Status.SUCCESS -> {
                (resource.data as CommonResponse?)?.let {
                    activity.onCommonResponseSuccess()
                }
            }

            Status.ERROR -> {
                if (resource.errorData != null) {
                    activity.addCoachResponse(
                        ZaltaDexResponse(
                            "Something went wrong",
                            null
                        )
                    )
                }
            }

            else -> {
            }
        }
    }
}
