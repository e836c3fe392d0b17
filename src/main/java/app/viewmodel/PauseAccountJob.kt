/*
 * Disables a user account by ID through the home view model's repository, streaming loading, then
 * success with the untyped response or an error resource into a LiveData scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus

class PauseAccountJob(private val viewModel: HomeViewModel, private val userId: String) {
    suspend fun run(scope: LiveDataScope<Resource<Any?>>) {
        // Loading is emitted before the call, so the scope's observer can show progress while the
        // request suspends.
        scope.emit(Resource.loading())
        try {
            val response = viewModel.repository.apiHelper.apiService.disableUser(userId)
            scope.emit(Resource.success(response))
        } catch (e: Exception) {
            val apiDetails = toApiErrorDetails(
                throwable = e,
                requestPath = "disable/user",
                responseBody = userId,
                flow = "pauseAccount"
            )
            scope.emit(
                Resource(
                    ResourceStatus.ERROR,
                    null,
                    e.message ?: "Error Occurred",
                    apiDetails
                )
            )
        }
    }
}
