/*
 * Posts a payment cancellation reason through PaymentViewModel's repository and emits the result
 * into a LiveData scope: first loading, then success or error.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

internal class SavePaymentCancelReasonJob(
    private val viewModel: PaymentViewModel,
    private val reason: String,
) {
    suspend operator fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource.loading())
        try {
            // The response goes on untyped as Any?. On failure, the reason string itself is
            // recorded as the request payload in the error details.
            val apiResult = viewModel.repository.apiHelper.apiService.postCancellationReasons(reason)
            scope.emit(Resource.success(data = apiResult))
        } catch (exception: Exception) {
            scope.emit(
                Resource.error(
                    data = null,
                    message = exception.message ?: "Error Occurred",
                    errorDetails = exception.toApiErrorDetails(
                        requestPayload = reason,
                        endpoint = "payments/cancellation/reasons",
                        method = "callAPIToSavePaymentCancelReason"
                    )
                )
            )
        }
    }
}
