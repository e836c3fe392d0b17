/*
 * Handles voice-of-level results for the coupon payment screen. On SUCCESS the response itself is
 * used as the item collection: it replaces activity.voiceOfLevelItems, and the adapter's items are
 * then refilled from that list before a redraw. A null value and LOADING change nothing.
 */
package app.payment

import app.alerts.showNoInternetOnce
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi as Activitys
import level.game.model.PaymentVoiceOfLevelResponse
import level.game.view.activity.payment.ApplyCouponWithPaymentMainActivity
import app.data.model.Resource
import app.data.model.ResourceStatus as Status

class ApplyCouponVoiceObserver(private val activity: ApplyCouponWithPaymentMainActivity) : Observer<Resource<PaymentVoiceOfLevelResponse>?> {
    override fun onChanged(value: Resource<PaymentVoiceOfLevelResponse>?) {
        value?.let {
            when (it.status) {
                Status.SUCCESS -> it.data?.let { listResponse ->
                    listResponse.apply {
                        activity.voiceOfLevelItems.clear()
                        activity.voiceOfLevelItems.addAll(this)
                        activity.paymentVoiceOfListAdapter.items.clear()
                        activity.paymentVoiceOfListAdapter.items.addAll(activity.voiceOfLevelItems)
                        activity.paymentVoiceOfListAdapter.notifyDataSetChanged()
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
