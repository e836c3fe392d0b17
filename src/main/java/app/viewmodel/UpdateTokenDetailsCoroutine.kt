package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus

/**
 * Calls the app activity endpoint with [params].
 * On failure, emits an error carrying the API error details for `v3/app/activity`.
 */
suspend fun LiveDataScope<Resource<Any>>.updateTokenDetailsCoroutine(
    viewModel: HomeViewModel,
    params: String
) {
    emit(Resource.loading())
    try {
        // The raw params string is passed through unchanged to the activity endpoint.
        val data = viewModel.repository.apiHelper.apiService.getAppActivity(params)
        emit(Resource.success(data))
    } catch (e: Exception) {
        val details = e.toApiErrorDetails(params, "v3/app/activity", "updateTokenDetails")
        // A null exception message falls back to a fixed text, so the error message is never null.
        emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred", details))
    }
}
