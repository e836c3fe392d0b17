/*
 * Verifies a secondary email through the repository's API service and emits loading, then either
 * success with the untyped response or error with details, into the given scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun HomeViewModel.fetchVerifySecondaryEmail(
    scope: LiveDataScope<Resource<Any?>>,
    secondaryEmail: String
) {
    scope.emit(Resource.loading())
    try {
        val response = repository.apiHelper.apiService.verifyUpdatedEmail(secondaryEmail)
        // The scope is typed Any?, so the response is passed on without a model type.
        scope.emit(Resource.success(response))
    } catch (e: Exception) {
        val errorDetails = e.toApiErrorDetails(
            requestPayload = secondaryEmail,
            endpoint = "v1/verify/email/secondary/otp",
            method = "verifySecondaryEmail"
        )
        scope.emit(Resource.error(e.message ?: "Error Occurred", errorDetails))
    }
}
