package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus

/**
 * Calls the secondary-email OTP verification endpoint.
 * On failure, emits an error carrying the API error details for `v1/verify/email/secondary/otp`.
 */
suspend fun LiveDataScope<Resource<Any>>.verifySecondaryEmailOtpCoroutine(
    viewModel: LeaderboardViewModel,
    email: String
) {
    emit(Resource.loading())
    try {
        val data = viewModel.repository.apiHelper.apiService.verifySecondaryEmailOtp(email)
        emit(Resource.success(data))
    } catch (e: Exception) {
        // The email is recorded as the request context, letting error details show which address
        // failed verification.
        val details = e.toApiErrorDetails(email, "v1/verify/email/secondary/otp", "getVerifySecondaryEmailOTP")
        // Data is null on error; callers must read the message or details instead.
        emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred", details))
    }
}
