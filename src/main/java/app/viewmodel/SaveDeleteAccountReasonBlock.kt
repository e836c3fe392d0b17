/*
 * Sends a user's account-deletion reason to the API and reports the outcome through a LiveData
 * scope: loading, then success with the response, or an error.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.ReasonRequest
import level.game.model.ReasonResponse

internal suspend fun SaveDeleteAccountReasonBlock(
    scope: LiveDataScope<Resource<ReasonResponse>>,
    viewModel: LeaderboardViewModel,
    userId: String,
    reasonRequest: ReasonRequest
) {
    scope.emit(Resource.loading())
    try {
        // Both userId and the reason body go to the service; the repository comes from the given
        // LeaderboardViewModel.
        val response = viewModel.repository.apiHelper.apiService.submitDeleteAccountReason(userId, reasonRequest)
        scope.emit(Resource.success(response))
    } catch (exception: Exception) {
        // Only userId is recorded as the request payload, so the error details do not include
        // reasonRequest. The message falls back to "Error Occurred".
        scope.emit(
            Resource(
                status = ResourceStatus.ERROR,
                data = null,
                message = exception.message ?: "Error Occurred",
                errorData = exception.toApiErrorDetails(
                    requestPayload = userId,
                    endpoint = "v1/reasons/account-delete",
                    method = "saveDeleteAccountReason"
                )
            )
        )
    }
}
