/*
 * Reports a failed payment, identified by its reference, through the payment view model's
 * repository API service. It streams the result into a LiveData scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.CommonResponse

internal class TrackFailedPaymentCoroutine(
    private val viewModel: PaymentViewModel,
    private val paymentReference: String,
) {
    /**
     * Needs a LiveDataScope, such as the receiver of a liveData block. Observers get loading, then
     * either success with the response or an error Resource with null data, the exception message
     * or a fixed fallback, and the reference as payload.
     */
    suspend operator fun invoke(scope: LiveDataScope<Resource<CommonResponse>>) {
        scope.emit(Resource.loading())
        try {
            scope.emit(
                Resource.success(
                    viewModel.repository.apiHelper.apiService.reportFailedPayment(paymentReference)
                )
            )
        } catch (e: Exception) {
            scope.emit(
                Resource.error(
                    data = null,
                    message = e.message ?: "Error Occurred",
                    errorDetails = e.toApiErrorDetails(
                        requestPayload = paymentReference,
                        endpoint = "v1/coupons/v1/failed/payment",
                        method = "trackFailedPayment"
                    )
                )
            )
        }
    }
}
