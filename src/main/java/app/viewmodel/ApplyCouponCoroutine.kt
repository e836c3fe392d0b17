package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.data.model.Resource
import app.data.model.ResourceStatus
import app.alerts.toApiErrorDetails
import level.game.model.CouponValidationResponse

/**
 * Redeems the stored premium coupon for a paid order (the token carries coupon and order ids);
 * emits loading, then the validation result or an error.
 */
class ApplyCouponCoroutine(private val viewModel: HomeViewModel, private val token: String) {
    suspend operator fun invoke(scope: LiveDataScope<Resource<CouponValidationResponse>>) {
        scope.emit(Resource.loading())
        try {
            scope.emit(Resource.success(viewModel.repository.apiHelper.apiService.redeemPremiumCoupon(token)))
        } catch (e: Exception) {
            val error = e.toApiErrorDetails(token, "v1/coupons/v1/redeem/premium/coupon", "applyCoupon")
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred", error))
        }
    }
}
