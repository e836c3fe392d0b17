/*
 * Requests an email OTP and reports the call's progress through the LiveData as loading, then
 * success or error.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun LiveDataScope<Resource<Any?>>.getOtpOnEmail(
    viewModel: LeaderboardViewModel,
    email: String
) {
    // Loading is emitted before the network call, so observers see a pending state while the
    // request is in flight.
    emit(Resource.loading())
    try {
        val response = viewModel.repository.apiHelper.apiService.sendEmailOtp(email)
        emit(Resource.success(response))
    } catch (exception: Exception) {
        emit(
            Resource.error(
                exception.message ?: "Error Occurred",
                exception.toApiErrorDetails(
                    email,
                    endpoint = "v1/send/email/otp",
                    method = "getOtpOnEmail"
                )
            )
        )
    }
}
