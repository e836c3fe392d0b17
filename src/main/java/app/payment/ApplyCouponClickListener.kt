package app.payment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.alerts.showToast
import app.billing.AuthTokenFactory
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.viewmodel.PaymentViewModel
import app.viewmodel.ViewModelFactory
import level.game.view.activity.payment.ApplyCouponCodeActivity

/**
 * Apply on the coupon screen: an empty code is refused on the spot; any other code is checked by
 * the server and CouponResultObserver shows the outcome.
 */
class ApplyCouponClickListener(private val activity: ApplyCouponCodeActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Trimmed, so a code of only spaces counts as empty and surrounding spaces never reach the
        // server.
        val code = activity.applyPromoCodeBinding.inputText.text.toString().trim()
        if (code.isEmpty()) {
            showToast(activity, "Please enter a coupon code")
            return
        }
        // Set before the request, so it is in place by the time CouponResultObserver runs.
        activity.couponCode = code
        activity.trackButtonClick("Apply", "Apply Coupon", code)
        val viewModel = ViewModelProvider(activity, ViewModelFactory(ApiServiceHolder(ApiClient.paymentApi)))
            .get(PaymentViewModel::class.java)
        // The code travels as a claim inside the signed header, not as a separate request field.
        val token = AuthTokenFactory(activity).createAuthHeader(activity.userId, mapOf("coupon_code" to code))
        viewModel.verifyCoupon(token).observe(activity, CouponResultObserver(activity))
    }
}
