/*
 * Fetches a user's profile through getProfile and emits loading, then either success with the
 * response or an error. The error's details name this method, the relative endpoint and the user
 * id.
 */
package app.viewmodel

import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun HomeViewModel.getProfileAnalytics(
    scope: androidx.lifecycle.LiveDataScope<Resource<Any?>>,
    userId: String
) {
    var originalApiName = "getProfileAnalytics"
    var originalApiUrl =
        "v1/profile/get"
    scope.emit(Resource.loading());
    try {
        val resultResponse = repository.apiHelper.apiService.getProfile(userId);
        scope.emit(Resource.success(resultResponse))
    } catch (exception: Exception) {
        val details = exception.toApiErrorDetails(
            requestPayload = userId,
            method = originalApiName,
            endpoint = originalApiUrl
        );

        // A null exception message falls back to the fixed text, so the error value always has a
        // message.
        scope.emit(
            Resource.error(
                exception.message ?: "Error Occurred",
                details
            )
        )
    }
}
