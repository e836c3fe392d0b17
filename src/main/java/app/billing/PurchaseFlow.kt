/*
 * Presents an untyped source flow as a Purchase flow. On every collection, PurchaseFilterCollector
 * filters out null values.
 */
package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PurchaseFlow(private val source: Flow<Any?>) : Flow<Purchase> {
    override suspend fun collect(collector: FlowCollector<Purchase>) {
        source.collect(PurchaseFilterCollector(collector))
    }
}
