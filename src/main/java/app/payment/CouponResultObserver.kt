/*
 * Turns a coupon-validation result into the coupon screen's result panel. On success it shows the
 * panel and picks the title, message, icon, badge and action button by the response's id: 3 stores
 * the coupon id and offers Continue, 4 offers OK, 2 reports a used or expired coupon, and any
 * other id an invalid one. On error it reports the error data and shows the no-internet notice. A
 * null resource and any other status change nothing.
 */
package app.payment

import app.alerts.showNoInternetOnce
import android.view.View
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import com.google.protobuf.InvalidProtocolBufferException
import app.diary.handlers.HomeCouponSwitchClickListener
import app.diary.handlers.HomeOrCouponClickListener
import level.game.R
import level.game.model.CouponValidationResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.payment.ApplyCouponCodeActivity
import app.data.model.Resource
import app.data.model.ResourceStatus

class CouponResultObserver(private val activity: ApplyCouponCodeActivity) :
    Observer<Resource<*>?> {
    override fun onChanged(it: Resource<*>?) {
        if (it == null) {
            return
        }
        when (it.status) {
            ResourceStatus.SUCCESS -> {
                // A SUCCESS with null data returns before the panel is shown, so the screen stays
                // as it was.
                val coupon = (it.data as CouponValidationResponse?) ?: return
                // The panel is made visible and given the server message and a default title
                // first; each branch below overwrites the texts it sets.
                activity.applyPromoCodeBinding.resultLayout.visibility = View.VISIBLE
                activity.applyPromoCodeBinding.messageText.text = coupon.message
                activity.applyPromoCodeBinding.titleText.text = "Oops!!"
                // The id picks the outcome; for example, id 3 with coupon_id 42 stores "42" under
                // couponCodeId and labels the button Continue.
                when (coupon.id) {
                    3 -> {
                        activity.applyPromoCodeBinding.titleText.text = "Wohoo \uD83C\uDF89"
                        activity.applyPromoCodeBinding.messageText.text = "Coupon applied successfully"
                        // Unlike ids 2 and 4, this branch does not set the action button's
                        // visibility, so the button keeps whatever visibility it already had.
                        activity.applyPromoCodeBinding.statusBadge.visibility = View.GONE
                        activity.applyPromoCodeBinding.statusIcon.setImageResource(R.drawable.promo_coupon_valid)
                        // The preferences singleton is created on first use; if construction
                        // throws InvalidProtocolBufferException, the exception is swallowed and
                        // the !! below throws if the instance is still null.
                        try {
                            if (null == SharePreferenceManager.instance) {
                                SharePreferenceManager.instance = SharePreferenceManager(activity)
                            }
                        } catch (e2: InvalidProtocolBufferException) {
                        }
                        // Stores the coupon id as text under couponCodeId before the Continue
                        // button is wired.
                        SharePreferenceManager.instance!!
                            .putStringValue("couponCodeId", coupon.coupon_id.toString())
                        activity.applyPromoCodeBinding.buttonText.text = "Continue"
                        // Continue passes the activity and this validated response to
                        // CouponResponseClickListener.
                        activity.applyPromoCodeBinding.actionButton.setOnClickListener(
                            CouponResponseClickListener(activity, coupon)
                        )
                    }

                    2 -> {
                        activity.applyPromoCodeBinding.statusBadge.visibility = View.VISIBLE
                        activity.applyPromoCodeBinding.actionButton.visibility = View.VISIBLE
                        activity.applyPromoCodeBinding.statusIcon.setImageResource(R.drawable.promo_code_invalid)
                        // Clears the typed code before offering Try Again.
                        activity.applyPromoCodeBinding.inputText.text = ""
                        activity.applyPromoCodeBinding.titleText.text = "Oops \uD83D\uDE2C"
                        activity.applyPromoCodeBinding.messageText.text = "Coupon already used or expired"
                        activity.applyPromoCodeBinding.buttonText.text = "Try Again"
                        activity.applyPromoCodeBinding.actionButton.setOnClickListener(
                            HomeCouponSwitchClickListener(activity, 1)
                        )
                    }

                    // Id 4 shows the same success texts as id 3 but stores no coupon id and sends
                    // the OK button to HomeOrCouponClickListener.
                    4 -> {
                        activity.applyPromoCodeBinding.statusBadge.visibility = View.GONE
                        activity.applyPromoCodeBinding.actionButton.visibility = View.VISIBLE
                        activity.applyPromoCodeBinding.statusIcon.setImageResource(R.drawable.promo_coupon_valid)
                        activity.applyPromoCodeBinding.titleText.text = "Wohoo \uD83C\uDF89"
                        activity.applyPromoCodeBinding.messageText.text = "Coupon applied successfully"
                        activity.applyPromoCodeBinding.buttonText.text = "OK"
                        activity.applyPromoCodeBinding.actionButton.setOnClickListener(
                            HomeOrCouponClickListener(activity, 1)
                        )
                    }

                    else -> {
                        // Any other id, such as 0 or 1, is treated as an invalid coupon.
                        activity.applyPromoCodeBinding.statusBadge.visibility = View.VISIBLE
                        activity.applyPromoCodeBinding.actionButton.visibility = View.VISIBLE
                        activity.applyPromoCodeBinding.statusIcon.setImageResource(R.drawable.promo_code_invalid)
                        activity.applyPromoCodeBinding.inputText.text = ""
                        activity.applyPromoCodeBinding.titleText.text = "Oops \uD83D\uDE2C"
                        activity.applyPromoCodeBinding.messageText.text = "Invalid coupon"
                        activity.applyPromoCodeBinding.buttonText.text = "Go Back"
                        // This case and id 2 attach the same listener with the same argument, so
                        // the two failures differ only in message and button text.
                        activity.applyPromoCodeBinding.actionButton.setOnClickListener(
                            HomeCouponSwitchClickListener(activity, 1)
                        )
                    }
                }
            }

            // errorData is forwarded to the error-email helper only when present, but the
            // no-internet notice is shown either way.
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
