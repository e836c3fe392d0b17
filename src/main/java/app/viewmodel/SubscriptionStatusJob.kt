/*
 * Looks up Google purchase information for one purchase token through PaymentViewModel's
 * repository and emits loading, then success or error, into a LiveData scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

internal class SubscriptionStatusJob(
    private val viewModel: PaymentViewModel,
    private val purchaseToken: String,
) {
    suspend operator fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource.loading())
        try {
            // The purchase token is passed into the error details as the request payload, so a
            // failure report carries it next to the endpoint and method names.
            val apiResult = viewModel.repository.apiHelper.apiService.getGooglePurchaseInfo(purchaseToken)
            scope.emit(Resource.success(data = apiResult))
        } catch (exception: Exception) {
            scope.emit(
                Resource.error(
                    data = null,
                    message = exception.message ?: "Error Occurred",
                    errorDetails = exception.toApiErrorDetails(
                        requestPayload = purchaseToken,
                        endpoint = "payments/google/purchase-info",
                        method = "checkSubscriptionStatus"
                    )
                )
            )
        }
    }
}
