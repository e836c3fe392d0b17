/*
 * Redeems a coupon through the API service and streams the outcome to a LiveData: loading, then
 * the validation response as success, or an error resource.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CouponValidationResponse

/** Emits loading, then the result of v1/coupons/v1/redeem/premium/coupon or an error resource. */
suspend fun applyCouponCoroutine(
    scope: LiveDataScope<Resource<CouponValidationResponse>>,
    viewModel: app.viewmodel.HomeViewModel,
    payload: String
) {
    scope.emit(Resource.ResourceFactory.loading())
    // Only an exception from redeemCoupon or the success emit reaches the catch, so each run emits
    // exactly two values: loading, then success or error.
    try {
        scope.emit(
            Resource.ResourceFactory.success(
                viewModel.repository.apiHelper.apiService.redeemCoupon(payload)
            )
        )
    } catch (e: Exception) {
        // The payload string goes into the error details unchanged, with the endpoint path and a
        // call label, so a failure can be matched to the request that caused it.
        scope.emit(
            Resource<CouponValidationResponse>(
                ResourceStatus.ERROR,
                null,
                e.message ?: "Error Occurred",
                e.toApiErrorDetails(
                    requestPayload = payload,
                    endpoint = "v1/coupons/v1/redeem/premium/coupon",
                    method = "applyCouponCodeAfterSubscription"
                )
            )
        )
    }
}
