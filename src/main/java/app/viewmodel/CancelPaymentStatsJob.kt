/*
 * Fetches cancellation stats for the given token through the payment view model's repository and
 * streams the result into a LiveData scope: a loading state first, then success with the untyped
 * response or an error resource.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus

class CancelPaymentStatsJob(private val viewModel: PaymentViewModel, private val token: String) {
    suspend fun run(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource.loading())
        try {
            val response = viewModel.repository.apiHelper.apiService.getCancellationUserStats(token)
            scope.emit(Resource.success(response))
        } catch (e: Exception) {
            val apiDetails = toApiErrorDetails(
                throwable = e,
                requestPath = "payments/cancellation/user-stats",
                responseBody = token,
                flow = "getStatsForCancelPayment"
            )
            // The error carries no data, and a missing exception message falls back to a fixed
            // text.
            scope.emit(
                Resource(
                    ResourceStatus.ERROR,
                    null,
                    e.message ?: "Error Occurred",
                    apiDetails
                )
            )
        }
    }
}
