/*
 * Loads payment FAQs into the payment-failed screen's list. On success it replaces the activity's
 * faqItems with the response data, copies that list into the adapter and refreshes the whole list.
 * On error it reports the error data and shows the no-internet alert.
 */
package app.payment

import app.alerts.showNoInternetOnce
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import level.game.model.PaymentFAQsResponse
import level.game.view.activity.payment.PaymentFailedActivity
import app.data.model.Resource
import app.data.model.ResourceStatus

internal class PaymentFaqObserver(private val activity: PaymentFailedActivity) : Observer<Resource<*>?> {

    override fun onChanged(value: Resource<*>?) {
        val resource = value ?: return

        activity.apply {
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val paymentFAQsResponse = resource.data as PaymentFAQsResponse?
                    paymentFAQsResponse?.let {
                        val paymentFAQsData = it.data
                        // The activity list must be refilled first because the adapter copy below
                        // reads activity.faqItems. Clearing first also keeps repeated emissions
                        // from duplicating entries.
                        faqItems.clear()
                        faqItems.addAll(paymentFAQsData)

                        paymentFaqListAdapter.apply {
                            // The adapter's own list is replaced, so each emission shows the latest set.
                            this.faqItems.clear()
                            this.faqItems.addAll(activity.faqItems)
                            // notifyDataSetChanged redraws every row because no per-item diff is
                            // computed.
                            notifyDataSetChanged()
                        }
                    }

                }

                ResourceStatus.ERROR -> {
                    val error = resource.errorData
                    error?.let { ActivityApi.sendErrorEmail(it, activity) }
                    showNoInternetOnce(activity)
                }
                else -> {}
            }
        }
    }
}
