/*
 * Feeds voice-of-level results into the main payment page. A null value or LOADING does nothing.
 * On SUCCESS the response itself is the item collection: it replaces activity.voiceOfLevelItems,
 * and the adapter's items are then refilled from that activity list before the adapter redraws.
 */
package app.payment

import app.alerts.showNoInternetOnce
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi as Activitys
import level.game.model.PaymentVoiceOfLevelResponse
import level.game.view.activity.payment.PaymentPageActivity
import app.data.model.Resource
import app.data.model.ResourceStatus as Status

class PaymentPageVoiceObserver(private val activity: PaymentPageActivity) :
    Observer<Resource<PaymentVoiceOfLevelResponse>?> {
    override fun onChanged(value: Resource<PaymentVoiceOfLevelResponse>?) {
        if (value != null) {
            when (value.status) {
                Status.LOADING -> {
                }

                Status.SUCCESS -> {
                    value.data?.let { listResponse ->
                        listResponse.apply {
                            activity.voiceOfLevelItems.clear()
                            activity.voiceOfLevelItems.addAll(this)
                            activity.paymentVoiceOfListAdapter.items.clear()
                            activity.paymentVoiceOfListAdapter.items.addAll(activity.voiceOfLevelItems)
                            activity.paymentVoiceOfListAdapter.notifyDataSetChanged()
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
