package app.billing

import com.android.billingclient.api.Purchase
import level.game.core.data.PaymentProcessor

suspend fun consumePurchaseLambda(
    networkMonitor: PaymentProcessor,
    purchase: Purchase
) {
    // Forwards the purchase's product ids to the consumed-products flow, suspending until collectors
    // accept.
    networkMonitor.consumedProducts.emit(purchase.products)
}
