/*
 * Turns a completed purchase into gift coupons, and does nothing for a null purchase. It prices
 * the purchased product and maps its id to a plan type. It sends those values, together with the
 * gift choices held in the view model state, inside an auth header to the gift repository. On
 * success it stores the coupons, publishes up to three of them as purchased gifts along with a
 * detailed order, and then notifies the payment processor.
 */
package app.gift.coroutines

import android.content.Context
import app.alerts.toSlashDate
import app.alerts.todayDateString
import app.data.model.ResourceStatus
import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.update
import level.game.core.data.PaymentProcessor
import level.game.feature_gift_subscription.data.GiftData
import level.game.feature_gift_subscription.data.GiftDataResponse
import level.game.feature_gift_subscription.presentation.ZaltaLioViewModel
import level.game.session.SharePreferenceManager

/**
 * paymentState is written unchanged as the current payment state once coupons arrive, and
 * productId picks which purchased product gets priced.
 */
suspend fun saveGiftData(
    purchase: Purchase?,
    productId: String,
    viewModel: ZaltaLioViewModel,
    context: Context,
    paymentState: PaymentProcessor.ProductState
) {
    if (purchase != null) {
        // first throws if the purchase lists no product equal to productId, and since the matched
        // id equals productId, the details lookup is effectively for productId.
        val productDetails: ProductDetails? =
            purchase.products.first { purchasedProductId ->
                purchasedProductId == productId
            }.let { productId ->
                viewModel.paymentProcessor.getProductDetails(productId)
            }

        val oneTimePurchaseOffer = productDetails?.oneTimePurchaseOfferDetails

        val priceAndCurrency = oneTimePurchaseOffer?.formattedPrice ?: ""
        var currency = oneTimePurchaseOffer?.priceCurrencyCode ?: ""

        // Throws when the lookup returned null, so no coupon request is made for products without
        // details.
        val product = productDetails!!.productId

        // Any product id other than the three gifting ids below keeps this default.
        var planType = "Monthly"

        when (product) {
            "level.game.gift_six_months_qty1" -> planType = "GIFTING_1"
            "level.game.gift_six_months_qty5" -> planType = "GIFTING_5"
            "level.game.gift_six_months_qty10" -> planType = "GIFTING_10"
        }

        // Integer division of micros truncates to whole units, so 4,990,000 micros gives 4, and a
        // missing offer gives 0.
        val amount = ((oneTimePurchaseOffer?.priceAmountMicros ?: 0) / 1000000).toInt()

        // Creates the shared instance on first use so that the login read below has one to use.
        if (SharePreferenceManager.instance == null) {
            SharePreferenceManager.instance = SharePreferenceManager(context)
        }
        val userLogin = SharePreferenceManager.instance!!.userLogin
        // get(0) throws on an empty login list, while a null list or a null uuid falls back to the
        // fixed id.
        val userName: String = userLogin?.get(0)?.uuid ?: "67a13c37-db92-11ed-a879-027e1f50607e"

        val authHeader = viewModel.authTokenFactory.createAuthHeader(
            userName, mapOf(
                "couponQuantity" to viewModel.state.value.selectedAmountOfGifts,
                "customMessage" to viewModel.state.value.customizedMessage,
                "imgUrl" to viewModel.state.value.selectedTemplateUrl,
                "date" to todayDateString().toSlashDate(),
                "orderId" to purchase.orderId.toString(),
                "header_text" to (viewModel.state.value.giftTemplates.first {
                    // Each of these template lookups throws if no template's imageUrl equals the
                    // selected one.
                    it.imageUrl == viewModel.state.value.selectedTemplateUrl
                }.headerText),
                "body_text" to (viewModel.state.value.giftTemplates.first {
                    it.imageUrl == viewModel.state.value.selectedTemplateUrl
                }.bodyText),
                "priceAndCurrency" to priceAndCurrency,
                "cropped_img_url" to (viewModel.state.value.giftTemplates.first {
                    it.imageUrl == viewModel.state.value.selectedTemplateUrl
                }.croppedImageUrl),
                "currency" to currency,
                "plan_type" to planType,
                "platform" to "android",
                "status" to "CAPTURED",
                "amount" to amount,
                "payment_method" to "Google Play"
            )
        )

        val response = viewModel.giftRepo.getGiftCoupons(authHeader)
        // Any other status, or missing data, leaves state untouched and skips onGiftSaved.
        if (response.status == ResourceStatus.SUCCESS && response.data != null) {
            // Coupons build up across calls, so the preview below can include coupons from earlier
            // purchases.
            viewModel.coupons.addAll(response.data.coupons)
            viewModel.state.update { state: ZaltaLioState ->
                // if coupons size is more than 3, then take first 3 else simply return all
                val updatedPurchasedGifts = if (viewModel.coupons.size > 3) viewModel.coupons.take(3) else viewModel.coupons
                state.copy(
                    purchasedGifts = updatedPurchasedGifts.toList(),
                    currentDetailedOrder = GiftDataResponse(
                        id = 1,
                        gifts = response.data.coupons.map { coupon ->
                            GiftData(
                                couponCode = coupon.couponCode,
                                customMessage = viewModel.state.value.customizedMessage,
                                imgUrl = viewModel.state.value.selectedTemplateUrl,
                                orderId = purchase.orderId.toString(),
                                usageLimitCount = if (coupon.redeemed) {
                                    // A redeemed coupon has no uses left, and an unredeemed one
                                    // has a single use.
                                    0
                                } else {
                                    1
                                },
                                date = "",
                                headerText = viewModel.state.value.giftTemplates.first {
                                    it.imageUrl == viewModel.state.value.selectedTemplateUrl
                                }.headerText,
                                bodyText = viewModel.state.value.giftTemplates.first {
                                    it.imageUrl == viewModel.state.value.selectedTemplateUrl
                                }.bodyText,
                            )
                        }
                    ),
                    currentPaymentState = paymentState,
                )
            }
            // Runs only after state already holds the new coupons.
            viewModel.paymentProcessor.onGiftSaved(productId)
        }
    }
}
