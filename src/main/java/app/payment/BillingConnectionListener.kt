/*
 * Reconnects the payment page's billing client after the billing service drops. On a disconnect it
 * ends the old connection, then retries the connection from a coroutine.
 */
package app.payment

import com.android.billingclient.api.BillingClientStateListener as BillingStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import level.game.view.activity.payment.PaymentPageActivity

internal class BillingConnectionListener(private val activity: PaymentPageActivity) : BillingStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // No implementation required
    }

    override fun onBillingServiceDisconnected() {
        activity.apply {
            billingClient.endConnection()

            // delay suspends without blocking a thread, so the 6000 ms wait does not stall the
            // caller of this callback.
            GlobalScope.launch {
                delay(6000)

                // Attempt to connect again
                connectGooglePlayBilling()
            }
        }
    }
}
