/*
 * Adds one product's details from the payment processor to the view model's product list, then
 * fetches them again only to log them.
 */
package app.gift.coroutines

import android.util.Log
import kotlinx.coroutines.flow.update
import level.game.feature_gift_subscription.presentation.ZaltaLioViewModel

suspend fun getProductDetailsFromFlowToList(viewModel: ZaltaLioViewModel, productId: String) {
    viewModel.state.update {
        // Because update is inline, this suspend lookup runs inside its lambda and repeats
        // whenever the state write is retried.
        it.copy(products = it.products + viewModel.paymentProcessor.getProductDetails(productId))
    }
    val productDetails = viewModel.paymentProcessor.getProductDetails(productId)
    Log.d("product details", "single product ${productDetails}")
}
