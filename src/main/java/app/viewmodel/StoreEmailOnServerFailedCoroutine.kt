package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CommonResponse

/**
 * Sends [notificationType] and [params] to the server-failed status endpoint.
 * On failure, emits an error carrying the API error details for `status`.
 */
suspend fun LiveDataScope<Resource<CommonResponse>>.storeEmailOnServerFailedCoroutine(
    viewModel: RepositoryViewModel,
    notificationType: String,
    params: String
) {
    emit(Resource.loading())
    try {
        // Both values are sent in this order; swapping them changes the request.
        val data = viewModel.repository.apiHelper.apiService.storeEmail(notificationType, params)
        emit(Resource.success(data))
    } catch (e: Exception) {
        // Only notificationType goes into the error details; params are not included there.
        val details = e.toApiErrorDetails(notificationType, "status", "callApiToStoreEmailOnServerFailed")
        // Any Exception is caught, so a failure always ends in an error emission.
        emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred", details))
    }
}
