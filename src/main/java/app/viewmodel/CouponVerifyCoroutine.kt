package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.CouponValidationResponse

/**
 * Checks a coupon code with the server; emits loading, then the validation result or an error
 * carrying the code.
 */
class CouponVerifyCoroutine(
    private val viewModel: PaymentViewModel,
    private val couponCode: String
) {
    suspend operator fun invoke(scope: LiveDataScope<Resource<CouponValidationResponse>>) {
        // Loading goes out before the call, so observers can show progress.
        scope.emit(Resource.loading())
        try {
            scope.emit(Resource.success(viewModel.repository.apiHelper.apiService.redeemCoupon(couponCode)))
        } catch (e: Exception) {
            scope.emit(
                Resource.error(
                    e.message ?: "Error Occurred",
                    e.toApiErrorDetails(couponCode, "v1/coupons/v1/redeem/coupon", "verifyCoupon")
                )
            )
        }
    }
}
