/*
 * Routes one billing purchase. If any of its products is among the processor's productIds, the
 * processor handles it. Otherwise, an unacknowledged purchase is acknowledged through the billing
 * client. Both paths emit the purchase's product list on purchasedProducts; an acknowledged
 * purchase with no known product emits nothing. Being a suspend function, it must run inside a
 * coroutine.
 */
package level.game.core.data

import android.util.Log
import app.billing.PurchaseAckListener as BackClickAction
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase

suspend fun processPurchaseListCoroutine(
    purchase: Purchase,
    processor: PaymentProcessor
) {
    // Only a product known to the processor marks the purchase for processing
    var hasProducts = false
    // One match is enough, e.g. products [a, b] with only b in productIds sets the flag; later
    // misses never reset it.
    purchase.products.forEach { p ->
        if (processor.productIds.contains(p)) {
            hasProducts = true
        }
    }
    if (hasProducts) {
        // processPurchase runs before the emit, so collectors see the products only after it
        // returns.
        processor.processPurchase(purchase)
        processor.purchasedProducts.emit(purchase.products)
    } else {
        if (!purchase.isAcknowledged) {
            Log.d("purchase", "purchase not acknowledged")
            // The request carries only the purchase token; its result goes to BackClickAction
            // built from this purchase and processor, while the emit below follows at once without
            // waiting for that result.
            processor.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                .let {
                    it.setPurchaseToken(purchase.purchaseToken)
                    it.build()

                }, BackClickAction(purchase, processor)
            )
            processor.purchasedProducts.emit(purchase.products)
        }

    }

}
