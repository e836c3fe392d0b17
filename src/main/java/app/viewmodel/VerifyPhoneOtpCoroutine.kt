package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus

/**
 * Calls the phone-OTP verification endpoint.
 * On failure, emits an error carrying the API error details for `v1/verify/phone/otp`.
 */
suspend fun LiveDataScope<Resource<Any>>.verifyPhoneOtpCoroutine(
    viewModel: LeaderboardViewModel,
    phone: String
) {
    // Loading is emitted before the call so observers see progress even if the request throws
    // immediately.
    emit(Resource.loading())
    try {
        val data = viewModel.repository.apiHelper.apiService.verifyPhoneOtp(phone)
        emit(Resource.success(data))
    } catch (e: Exception) {
        // The phone value is passed as the request context so the error details identify what was
        // sent.
        val details = e.toApiErrorDetails(phone, "v1/verify/phone/otp", "getVerifyPhoneOTP")
        emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred", details))
    }
}
