/*
 * Reacts to a common API response. A successful, non-null CommonResponse marks the home activity
 * paused and starts deleting all offline activities on the IO dispatcher. Null resources and every
 * other status are ignored.
 */
package app.base

import androidx.lifecycle.viewModelScope
import app.data.model.Resource
import app.data.model.ResourceStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import level.game.model.CommonResponse
import level.game.view.activity.HomeActivity
import viewmodel.DeleteAllActivitiesContinuation

class HomeCommonResponseHandler(private val activity: HomeActivity) : Function1<Resource<*>?,Unit>{
    override fun invoke(resource: Resource<*>?) {
        if (resource != null) {
            when (resource.status) {
                ResourceStatus.SUCCESS-> {
                    if (resource.data as CommonResponse? != null) {
                        activity.isActivityPaused= true
                        val viewModel = activity.offlineActivityViewModel
                        // Runs in the view model's scope, so the deletion is cancelled if that
                        // view model is cleared.
                        viewModel.viewModelScope.launch(Dispatchers.IO, block = DeleteAllActivitiesContinuation(viewModel, null))
                    }
                }
                else -> Unit
            }

        }
    }
}
