/*
 * Loads a user's referral list through getReferralList, emitting loading first and then a success
 * or error value into the caller's LiveData scope.
 */
package app.viewmodel

import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun HomeViewModel.getMyReferralList(
    scope: androidx.lifecycle.LiveDataScope<Resource<Any?>>,
    userId: String
) {
    var originalApiName = "getMyReferralList"
    // This relative path is used only in the error details, not to make the request.
    var originalApiUrl =
        "v1/profile/referral"
    scope.emit(Resource.loading());
    try {
        val resultResponse = repository.apiHelper.apiService.getReferralList(userId);
        scope.emit(Resource.success(resultResponse))
    } catch (exception: Exception) {
        val details = exception.toApiErrorDetails(
            requestPayload = userId,
            method = originalApiName,
            endpoint = originalApiUrl
        );

        scope.emit(
            Resource.error(
                exception.message ?: "Error Occurred",
                details
            )
        )
    }
}
