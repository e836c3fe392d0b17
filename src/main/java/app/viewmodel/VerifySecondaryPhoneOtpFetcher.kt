/*
 * Verifies a secondary phone OTP through the repository's API service and emits loading, then
 * either success or error, into the caller's LiveDataScope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun LeaderboardViewModel.fetchVerifySecondaryPhoneOtp(
    scope: LiveDataScope<Resource<Any?>>,
    otp: String
) {
    scope.emit(Resource.loading())
    try {
        val response = repository.apiHelper.apiService.verifySecondaryPhoneOtp(otp)
        scope.emit(Resource.success(response))
    } catch (e: Exception) {
        val errorDetails = e.toApiErrorDetails(
            requestPayload = otp,
            endpoint = "v1/verify/phone/secondary/otp",
            method = "getVerifySecondaryPhoneOTP"
        )
        // The OTP value itself is stored as the request payload in the error details.
        scope.emit(Resource.error(e.message ?: "Error Occurred", errorDetails))
    }
}
