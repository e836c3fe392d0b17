/*
 * Requests an OTP for a phone number through the LeaderboardViewModel's repository, emitting
 * loading, then the response or an error with request details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun LiveDataScope<Resource<Any?>>.OtpOnPhoneCoroutine(
    viewModel: LeaderboardViewModel, phoneNumber: String
) {
    emit(Resource.loading(null))
    try {
        emit(Resource.success(viewModel.repository.apiHelper.apiService.sendPhoneOtp(phoneNumber)))
    } catch (e: Exception) {
        // The phone number itself becomes the request payload in the error details.
        val alertErrorDetails = e.toApiErrorDetails(
            requestPayload = phoneNumber,
            endpoint = "v1/send/phone/otp",
            method = "getOtpOnPhone"
        )
        emit(Resource.error(e.message ?: "Error Occurred", null, errorDetails = alertErrorDetails))
    }
}
