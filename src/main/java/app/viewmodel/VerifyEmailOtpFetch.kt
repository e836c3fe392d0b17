/*
 * Submits an email OTP for verification and reports loading, then success with the untyped
 * response or an error, through a LiveData scope.
 */
package app.viewmodel

import app.alerts.toApiErrorDetails
import app.data.SearchRepository
import app.data.model.Resource

internal suspend fun VerifyEmailOtpFetch(
    collector: androidx.lifecycle.LiveDataScope<Resource<Any?>>,
    repository: SearchRepository,
    otp: String?
) {
    collector.emit(Resource.loading())
    try {
        // A null otp throws here and is caught below, so it is reported as an error.
        val response = repository.apiHelper.apiService.verifyEmailOtp(otp!!)
        collector.emit(Resource.success(response))
    } catch (exception: Exception) {
        val apiErrorDetails = exception.toApiErrorDetails(otp,"v1/verify/email/otp", "getVerifyEmailOTP")
        collector.emit(Resource.error(apiErrorDetails, exception.message ?: "Error Occurred"))
    }

}
