/*
 * Checks server status through the repository's API service and reports loading, then either
 * success or error, into the caller's LiveDataScope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.CommonResponse

suspend fun RepositoryViewModel.checkServerStatus(
    scope: LiveDataScope<Resource<CommonResponse>>,
    request: String
) {
    // A failure while emitting the loading state ends the check silently.
    try {
        scope.emit(Resource.loading())
    } catch (e: Exception) {
        return
    }
    // Failures from here on, including one raised while emitting success, end in the catch and
    // become an error state.
    try {
        val response = repository.apiHelper.apiService.getStatus(request)
        scope.emit(Resource.success(response))
    } catch (e: Exception) {
        val errorDetails = e.toApiErrorDetails(
            requestPayload = request,
            endpoint = "status",
            method = "checkServerStatusForBramhastra"
        )
        // This emit is not guarded, so an exception thrown by it reaches the caller.
        scope.emit(Resource.error(e.message ?: "Error Occurred", errorDetails))
    }
}
