/*
 * Publishes each fetched ProductDetails into a per-product state flow keyed by product id. It then
 * raises a loaded flag based on the product types in the list.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.MutableStateFlow
import level.game.core.data.PaymentProcessor

fun productDetailsResponseLambda(
    productDetailsList: List<ProductDetails>,
    networkMonitor: PaymentProcessor
) {
    // Each product gets a new MutableStateFlow, which replaces any flow already stored under that
    // id.
    productDetailsList.forEach { details ->
        networkMonitor.productDetailsFlows[details.productId] = MutableStateFlow(details)

        networkMonitor.productDetailsFlows[details.productId]?.tryEmit(details)
            ?: Log.e("Network-Manager", "Unknown product: $details")
    }

    // A list with both types sets only inAppProductsLoaded, and an empty list sets neither flag.
    if (productDetailsList.any { it.productType ==  "inapp"}) {
        networkMonitor.inAppProductsLoaded.value =true
    } else if (productDetailsList.any { it.productType ==  "subs"}) { // Subscription type
        networkMonitor.subscriptionsLoaded.value =true
    }
}
