/*
 * Feeds FAQ results into the main payment page. A null value or LOADING does nothing. On SUCCESS
 * the response's data list replaces activity.faqItems, and the adapter's faqItems is then refilled
 * from that activity list, so both hold the same entries before notifyDataSetChanged redraws.
 */
package app.payment

import app.alerts.showNoInternetOnce
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi as Activitys
import level.game.model.PaymentFAQsResponse
import level.game.view.activity.payment.PaymentPageActivity
import app.data.model.Resource
import app.data.model.ResourceStatus as Status

class PaymentPageFaqObserver(private val activity: PaymentPageActivity) :
    Observer<Resource<PaymentFAQsResponse>?> {
    override fun onChanged(value: Resource<PaymentFAQsResponse>?) {
        if (value != null) {
            when (value.status) {
                Status.LOADING -> {
                }

                Status.SUCCESS -> {
                    value.data?.let { listResponse ->
                        listResponse.data.apply {
                            activity.faqItems.clear()
                            activity.faqItems.addAll(this)
                            activity.paymentFaqListAdapter.faqItems.clear()
                            activity.paymentFaqListAdapter.faqItems.addAll(activity.faqItems)
                            activity.paymentFaqListAdapter.notifyDataSetChanged()
                        }
                    }
                }

                // The error email is sent only when errorData exists, but the no-internet alert
                // shows for every ERROR.
                Status.ERROR -> {
                    value.errorData?.let { errorData -> Activitys.sendErrorEmail(errorData, activity) }
                    showNoInternetOnce(activity)
                }
            }
        }
    }
}
