/*
 * Handles FAQ loading results for the coupon payment screen. A null value is ignored, and LOADING
 * changes nothing. On SUCCESS the response's data list replaces activity.faqItems; the adapter's
 * own faqItems is then refilled from that activity list, and the adapter redraws.
 */
package app.payment

import app.alerts.showNoInternetOnce
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi as Activitys
import level.game.model.PaymentFAQsResponse
import level.game.view.activity.payment.ApplyCouponWithPaymentMainActivity
import app.data.model.Resource
import app.data.model.ResourceStatus as Status

class ApplyCouponFaqObserver(private val activity: ApplyCouponWithPaymentMainActivity) : Observer<Resource<PaymentFAQsResponse>?> {
    override fun onChanged(value: Resource<PaymentFAQsResponse>?) {
        value?.let {
            when (it.status) {
                Status.SUCCESS -> it.data?.let { listResponse ->
                    listResponse.data.apply {
                        activity.faqItems.clear()
                        activity.faqItems.addAll(this)
                        activity.paymentFaqListAdapter.faqItems.clear()
                        activity.paymentFaqListAdapter.faqItems.addAll(activity.faqItems)
                        activity.paymentFaqListAdapter.notifyDataSetChanged()
                    }
                }
                Status.ERROR -> it.errorData?.let { errorData -> Activitys.sendErrorEmail(errorData, activity) }
                Status.LOADING -> Unit
            }
            // This second pass adds the no-internet alert for every ERROR, after the error email
            // step, which runs only when errorData is non-null.
            when (it.status) {
                Status.SUCCESS -> {}
                Status.ERROR -> showNoInternetOnce(activity)
                else -> {}
            }
        }
    }


}
