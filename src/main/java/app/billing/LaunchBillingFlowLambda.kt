/*
 * Starts the Play billing flow for the built params. Only response code 0 (OK) sets
 * billingFlowLaunched; any other code is just logged with its debug message.
 */
package app.billing

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingFlowParams
import level.game.core.data.PaymentProcessor

fun launchBillingFlowLambda(
    networkMonitor: PaymentProcessor,
    activity: Activity,
    params: BillingFlowParams.Builder
) {
    val result = networkMonitor.billingClient.launchBillingFlow(activity, params.build())
    result.takeIf { it.responseCode == 0 }
        ?.let {
            networkMonitor.billingFlowLaunched.value = true
        } ?: Log.e("Network-Manager", "Billing failed: + ${result.debugMessage}")
}
