/*
 * Redeems a coupon code through the home view model's repository and reports progress to a
 * LiveData scope, so an observer sees loading before the network call and then either the
 * validation response or an error.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CouponValidationResponse

class CouponCodeCheckJob(private val viewModel: HomeViewModel, private val couponCode: String) {
    suspend fun run(scope: LiveDataScope<Resource<CouponValidationResponse>>) {
        scope.emit(Resource.loading())
        try {
            val response = viewModel.repository.apiHelper.apiService.redeemCoupon(couponCode)
            scope.emit(Resource.success(response))
        } catch (e: Exception) {
            // Error details tag the failure with the redeem path and a flow label.
            val apiDetails = toApiErrorDetails(
                throwable = e,
                requestPath = "v1/coupons/v1/redeem/coupon",
                responseBody = couponCode,
                flow = "checkCouponCodeExistOrNot"
            )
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
