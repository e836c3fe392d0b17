/*
 * Fills the payment-failed screen's plan list from the in-app payment response. On success it
 * filters the plans when the screen was entered from coupon entry, copies them into the activity's
 * list and the adapter, shows the options view, preselects the first plan and hides the loader. On
 * error, errorData is emailed when present and the no-internet notice is shown.
 */
package app.payment

import app.alerts.showNoInternetOnce
import android.view.View
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import level.game.model.InAppPaymentResponse
import level.game.view.activity.payment.PaymentFailedActivity
import app.data.model.Resource
import app.data.model.ResourceStatus

class PaymentOptionsObserver(private val activity: PaymentFailedActivity) : Observer<Resource<*>?> {
    override fun onChanged(it: Resource<*>?) {
        if (it == null)
            return

        when (it.status) {
            ResourceStatus.SUCCESS -> {
                val paymentPageResponse = (it.data as InAppPaymentResponse?) ?: return

                val allOptions = paymentPageResponse.data

                // Coming from applyCoupon drops every plan whose pricing_type is RECURSIVE; for
                // example, three plans with one RECURSIVE leave two.
                val paymentOptions =
                    if (activity.entryFrom == "applyCoupon") {
                        allOptions.filter { it.pricing_type != "RECURSIVE" }
                    } else allOptions

                activity.inAppPaymentItems.clear()
                activity.inAppPaymentItems.addAll(paymentOptions)
                // The adapter list is appended to without being cleared, so a second SUCCESS adds
                // the plans again after the earlier ones.
                activity.paymentOptionAdapter.optionList.addAll(activity.inAppPaymentItems)
                activity.paymentOptionAdapter.notifyDataSetChanged()
                activity.paymentPageBinding.paymentOptionsView!!.visibility = View.VISIBLE
                // Preselects the first option. Nothing is preselected if the response, or the
                // filtered list, is empty.
                paymentOptions.firstOrNull()?.let { option -> activity.onPlanSelected(option) }
                // The loader is hidden once preselection has run, whether or not a plan was
                // selected.
                activity.layoutLoaderBinding.root.visibility = View.GONE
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
