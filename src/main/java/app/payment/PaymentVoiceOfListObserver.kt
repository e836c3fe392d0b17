/*
 * Loads the voice-of-level entries into the payment-failed screen's list. On success, the response
 * is copied into the activity's item list, which then replaces the adapter's items before a full
 * refresh. On error, errorData is emailed when present and the no-internet notice is shown.
 */
package app.payment

import app.alerts.showNoInternetOnce
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import level.game.model.PaymentVoiceOfLevelResponse
import level.game.view.activity.payment.PaymentFailedActivity
import app.data.model.Resource
import app.data.model.ResourceStatus

class PaymentVoiceOfListObserver(private val activity: PaymentFailedActivity) :
    Observer<Resource<*>?> {
    override fun onChanged(it: Resource<*>?) {
        if (it == null)
            return

        when (it.status) {
            ResourceStatus.SUCCESS -> {
                // The response is added with addAll, so its elements become the list items.
                val model = (it.data as PaymentVoiceOfLevelResponse?) ?: return

                // Clearing first makes the activity list hold only this response's entries.
                activity.voiceOfLevelItems.clear()
                activity.voiceOfLevelItems.addAll(model)
                // Replaces the adapter's list so that each SUCCESS emission shows the latest entries.
                activity.paymentVoiceOfListAdapter.items.clear()
                activity.paymentVoiceOfListAdapter.items.addAll(activity.voiceOfLevelItems)
                activity.paymentVoiceOfListAdapter.notifyDataSetChanged()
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
