/*
 * Verifies a secondary mobile number through HomeViewModel's repository. It emits loading, then
 * success with the service response, or an error carrying the number as payload.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus

internal suspend fun VerifySecondaryMobileBlock(
    scope: LiveDataScope<Resource<Any>>,
    viewModel: HomeViewModel,
    mobile: String
) {
    scope.emit(Resource.loading())
    try {
        // Any exception here, network or parsing, lands in the catch below, so this function does
        // not rethrow.
        val response = viewModel.repository.apiHelper.apiService.verifyUpdatedPhone(mobile)
        scope.emit(Resource.success(response))
    } catch (exception: Exception) {
        // The error status comes with null data. The message falls back to "Error Occurred" when
        // the exception has none.
        scope.emit(
            Resource(
                status = ResourceStatus.ERROR,
                data = null,
                message = exception.message ?: "Error Occurred",
                errorData = exception.toApiErrorDetails(
                    requestPayload = mobile,
                    endpoint = "v2/update/verify/phonev1/update/email",
                    method = "verifySecondaryMobile"
                )
            )
        )
    }
}
