/*
 * Requests a free premium trial for one coupon id and publishes its progress to a LiveData scope:
 * a loading state first, then a success or error state.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CommonResponse

internal class FreeTrialActivationJob(
    private val viewModel: HomeViewModel,
    private val couponId: String
) {

    suspend fun load(scope: LiveDataScope<Resource<CommonResponse>>) {
        scope.emit(Resource.loading())
        try {
            val response = viewModel.repository.apiHelper.apiService.getFreePremium(couponId)
            scope.emit(Resource.success(response))
        } catch (exception: Exception) {
            // The error details record the coupon id as the request payload, together with fixed
            // endpoint and method labels for the failed call.
            val error = exception.toApiErrorDetails(
                requestPayload = couponId,
                endpoint = "v1/coupons/v1/free/premium",
                method = "callApiToGet7daysFree"
            )
            scope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred", error))
        }
    }
}
