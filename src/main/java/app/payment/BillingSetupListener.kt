/*
 * Rebuilds the payment-failed screen's billing client whenever the billing service disconnects,
 * wiring the activity as purchase listener and reconnecting with a new listener of this type.
 */
package app.payment

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import level.game.view.activity.payment.PaymentFailedActivity
import com.android.billingclient.api.BillingClient

class BillingSetupListener(private val activity: PaymentFailedActivity) : BillingClientStateListener {

    /**
     * Setup results are not checked here.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
    }

    override fun onBillingServiceDisconnected() {
        //recreate the billing client
        activity.billingClient = BillingClient.newBuilder(activity).setListener(activity).enablePendingPurchases().build().also {
            it.startConnection(BillingSetupListener(activity))
        }
    }
}
