/*
 * Shows the coupon reward on the payment-success screen once the coupon result arrives. Only a
 * SUCCESS whose response id is 1 acts on the screen: it blanks the stored couponCodeId, reveals
 * the success panel with the coupon's extra days and wires Continue to CouponContinueListener. On
 * error, errorData is emailed when present and the no-internet notice is shown.
 */
package app.payment

import app.alerts.showNoInternetOnce
import android.view.View
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import com.google.protobuf.InvalidProtocolBufferException
import level.game.model.CouponValidationResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.payment.PaymentSuccessActivity
import listeners.CouponContinueListener
import app.data.model.Resource
import app.data.model.ResourceStatus

class CouponSuccessObserver(private val activity: PaymentSuccessActivity) : Observer<Resource<*>?> {
    override fun onChanged(it: Resource<*>?) {
        if (it == null)
            return

        when (it.status) {
            ResourceStatus.SUCCESS -> {
                val coupon = (it.data as CouponValidationResponse?) ?: return
                // Any other id leaves the screen unchanged.
                if (coupon.id == 1) {
                    try {
                        if (null == SharePreferenceManager.instance) {
                            SharePreferenceManager.instance = SharePreferenceManager(activity)
                        }
                    } catch (e2: InvalidProtocolBufferException) {
                    }
                    // If the singleton could not be created above, this !! throws before the panel
                    // is shown.
                    SharePreferenceManager.instance!!
                        .putStringValue("couponCodeId", "")
                    activity.binding.successLayout.visibility = View.VISIBLE
                    val couponMessageText =
                        "You get extra ${coupon.coupon_days} days of premium for free!"
                    activity.binding.couponMessage.text = couponMessageText
                    activity.binding.continueButton.setOnClickListener(
                        CouponContinueListener(activity, 1)
                    )
                }
            }

            ResourceStatus.ERROR -> {
                it.errorData?.let {
                    ActivityApi.sendErrorEmail(it, activity)
                }
                showNoInternetOnce(activity)
            }

            else -> {}
        }
    }
}
