/*
 * Exposes payment requests as LiveData. Each one is built with the liveData builder on the IO
 * dispatcher, so its work runs off the main thread once the LiveData is observed.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.data.TrendingRepository
import kotlinx.coroutines.Dispatchers
import level.game.model.PaymentGooglePlayOrderRequest

class PaymentViewModel(val repository: TrendingRepository) : ViewModel() {

    /**
     * The job gets this view model for repository access and emits into the builder's scope.
     */
    fun fetchPaymentStatus(paymentReference: String) = liveData(Dispatchers.IO) {
        SubscriptionStatusJob(this@PaymentViewModel, paymentReference).invoke(this)
    }

    fun verifyCoupon(couponCode: String) = liveData(Dispatchers.IO) {
        CouponVerifyCoroutine(this@PaymentViewModel, couponCode).invoke(this)
    }

    fun submitGooglePlayOrder(orderId: String, request: PaymentGooglePlayOrderRequest) = liveData(Dispatchers.IO) {
        savePaymentSuccessGooglePlayCoroutine(this@PaymentViewModel, orderId, request)
    }
}
