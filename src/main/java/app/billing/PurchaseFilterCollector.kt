/*
 * Casts each upstream value to a nullable Purchase and logs it. Only non-null purchases are
 * forwarded downstream.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

class PurchaseFilterCollector<T>(
    private val collector: FlowCollector<Purchase>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val purchase = value as Purchase?
        Log.d("purchase", "orderrid" + purchase)

        // Null values are dropped silently, so the downstream never sees them.
        purchase?.let {
            collector.emit(it)

        }
    }
}
