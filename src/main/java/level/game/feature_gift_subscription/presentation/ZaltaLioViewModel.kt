/*
 * Backs the gift-subscription screens: it loads the three gift product prices, runs the purchase
 * flow for the chosen gift count, and talks to the gift backend for templates, order details,
 * history and coupon redemption. All screen data lives in one immutable state held in a
 * MutableStateFlow, and every action passes through onEvent, which either updates that state right
 * away or launches a coroutine in viewModelScope that updates it later. Each backend call builds
 * an auth header from the stored user login and a request map, then copies the result into state
 * only when the status is SUCCESS. The purchase flow keeps its collectors in one job, which each
 * new buy click replaces.
 */
package level.game.feature_gift_subscription.presentation

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.AuthTokenFactory
import app.gift.GiftRepository as ZaltaLioApi
import app.gift.coroutines.getProductDetailsFromFlowToList as fetchProductDetails
import app.gift.coroutines.saveGiftData
import gift.history.ui.GiftPurchaseState
import app.zaltalio.ZaltaLioAction
import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import level.game.core.data.PaymentProcessor
import level.game.feature_gift_subscription.data.Coupon
import level.game.session.SharePreferenceManager
import app.data.model.ResourceStatus
import app.alerts.reformatDate

/**
 * Every backend request body is passed to jwtBuilder.createAuthHeader, and only the resulting
 * header is handed to the repository call.
 */
class ZaltaLioViewModel(
    val paymentProcessor: PaymentProcessor,
    val giftRepo : ZaltaLioApi,
    private val jwtBuilder: AuthTokenFactory,
) : ViewModel() {

    /**
     * After products load, these become the second element of the price pairs for the five- and
     * ten-gift products. They equal the second values in the starting quantityPrices table.
     */
    private val qty5Price = 4495
    private val qty10Price = 8990

    /**
     * Single source of truth for the screen. Every branch of onEvent changes it only through copy,
     * so each update replaces the whole state.
     */
    private val _screenState = MutableStateFlow(ZaltaLioState())

    /**
     * Re-emits the screen state and also watches the processor's purchasing flag. If a purchase is
     * in progress before the products have been mapped, it dispatches OnBackPressed, which shares
     * the product-loading branch. stateIn keeps the upstream running for 5 seconds after the last
     * subscriber leaves.
     */
    val screenState = combine(
        paymentProcessor.processingFlow,
        _screenState,
    ) { isPurchasing, state ->
        if (isPurchasing && !state.areProductMappedIntoState)
            onEvent(ZaltaLioAction.OnBackPressed)
        state
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), ZaltaLioState())

    /**
     * Holds the coupons of the order loaded by LoadOrderDetailsData and is read again by the
     * visibility toggle. Being a linked set, it keeps insertion order, and coupons that are equal
     * by Coupon's equals collapse into one.
     */
    private val selectedCoupons = mutableSetOf<Coupon>()
    /**
     * Parent of the coroutines started by the latest buy click, so that the next click can cancel
     * all of them together.
     */
    private var buyCollectorsJob: Job? = null
    /**
     * Exposes the raw mutable flow, without the purchasing check that screenState adds.
     */
    val state get() = _screenState
    val coupons get() = selectedCoupons
    val authTokenFactory get() = jwtBuilder
    /**
     * Maps a gift count to a price pair: the first value is the store price in whole units and the
     * second is a fixed per-product amount. The starting entries apply until the product load
     * overwrites them, and OnGiftAmountChanged reads from this table.
     */
    private val quantityPrices = mutableStateMapOf(
        1 to Pair(899, 0),
        5 to Pair(4049, 4495),
        10 to Pair(7649, 8990)
    )

    init {
        // State holder that is never read
        mutableStateOf(false)
    }

    // Main event dispatcher
    fun onEvent(action: ZaltaLioAction) {
        when (action) {
            // Three actions share one branch that fetches the products, derives the price table,
            // and then marks the products as mapped.
            ZaltaLioAction.OnBackPressed, ZaltaLioAction.LoadProducts, ZaltaLioAction.LoadZaltaLio -> {
                viewModelScope.launch {
                    // The three fetches run as child coroutines of this async block. A coroutine
                    // completes only after its children do, so the await below returns only once
                    // all three have finished.
                    val deferredProductDetails = async {
                        val productIds = listOf(
                            "level.game.gift_six_months_qty1",
                            "level.game.gift_six_months_qty5",
                            "level.game.gift_six_months_qty10",
                        )
                        productIds.forEach { productId ->
                            launch {
                                fetchProductDetails(this@ZaltaLioViewModel, productId)
                            }
                        }
                    }
                    deferredProductDetails.await()
                    // Base price for one gift: micros divided by 1,000,000 and truncated to whole
                    // units, or 900 when the product or its offer is absent. Every other price is
                    // divided by this value.
                    val price1 =
                        _screenState.value.products.firstOrNull { it.productId == "level.game.gift_six_months_qty1" }?.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(1000000)?.toInt() ?: 900
                    _screenState.value.products.map {
                        val priceDetails = it.oneTimePurchaseOfferDetails
                        val price = priceDetails?.priceAmountMicros?.div(1000000)?.toInt() ?: 900
                        // Integer ratio of this product's price to the single-gift price. For
                        // example, a price of 40 against a base of 8 gives 5, and 72 against 8
                        // gives 9.
                        val priceCompare = (price / price1)

                        // Picks the smallest count in 1, 5, 10 that is not below the ratio. Counts
                        // below the ratio score Integer.MAX_VALUE. A ratio of 9 scores 1 as MAX, 5
                        // as MAX and 10 as 1, so 10 is chosen. If the ratio is above 10, all three
                        // tie at MAX and minByOrNull returns the first, which is 1.
                        val chosenQty = listOf(1, 5, 10).minByOrNull { val valueCompare = it - priceCompare; if( valueCompare < 0) Integer.MAX_VALUE else Math.abs(valueCompare) } ?: 0
                        // Same value as price, except that a missing offer falls back to the base
                        // price instead of 900.
                        val pricewithoutDiscount = it.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(1000000)?.toInt() ?: price1

                        // Second pair value by product id: 0 for one gift, and the class constants
                        // for five and ten gifts.
                        val pricewithDiscount = when(it.productId){
                            "level.game.gift_six_months_qty1" -> 0
                            "level.game.gift_six_months_qty5" -> qty5Price
                            "level.game.gift_six_months_qty10" -> qty10Price
                            else -> 900
                        }

                        // Overwrites the table entry for the chosen count. If two products map to
                        // the same count, the later one in the list wins.
                        quantityPrices[chosenQty] = Pair(pricewithoutDiscount, pricewithDiscount )
                    }

                    // Shows the one-gift pair first. The currency symbol is the single-gift
                    // formatted price with its digits and dots removed, so "$8.99" becomes "$".
                    _screenState.update {
                        it.copy(
                            currentPairOfPrices = quantityPrices[1] ?: Pair(900,0),
                            currency = _screenState.value.products.firstOrNull { it.productId == "level.game.gift_six_months_qty1" }?.oneTimePurchaseOfferDetails?.formattedPrice?.filterNot { it.isDigit() || it == '.' } ?: ""
                        )
                    }
                    Log.d("product details" , "state pair ${_screenState.value.currentPairOfPrices}")
                    // Set last, after the prices are in state. From then on, the check in
                    // screenState no longer triggers a reload while purchasing.
                    _screenState.update { it.copy(areProductMappedIntoState = true) }
                }
            }

            is ZaltaLioAction.OnBuyClicked -> {
                // Cancels the collectors from an earlier click, so their productState and
                // paymentResult handlers do not run twice for a new purchase.
                buyCollectorsJob?.cancel()
                buyCollectorsJob = viewModelScope.launch {
                    // Maps the selected gift count to a product id. Any count other than 1, 5 or
                    // 10 uses the monthly one-time product.
                    val productId = when (_screenState.value.selectedAmountOfGifts) {
                        1 -> "level.game.gift_six_months_qty1"
                        5 -> "level.game.gift_six_months_qty5"
                        10 -> "level.game.gift_six_months_qty10"
                        else -> "level.game.monthly_onetime"
                    }

                    // Starts the billing flow for the product on the main thread
                    paymentProcessor.launchPurchaseFlow(action.activity, productId)

                    launch {
                        // Derived from the current selection in the same way as productId above,
                        // and used to watch that product's state.
                        val selectedProductId = when (_screenState.value.selectedAmountOfGifts) {
                            1 -> "level.game.gift_six_months_qty1"
                            5 -> "level.game.gift_six_months_qty5"
                            10 -> "level.game.gift_six_months_qty10"
                            else -> "level.game.monthly_onetime"
                        }
                        paymentProcessor.productStateFlow(selectedProductId)
                        .collect { productState ->
                            if (
                                (productState == PaymentProcessor.ProductState.PRODUCT_STATE_PURCHASED  && _screenState.value.currentPaymentState == PaymentProcessor.ProductState.PRODUCT_STATE_UNPURCHASED) ||
                                (_screenState.value.currentPaymentState == PaymentProcessor.ProductState.PAYMENT_FAILED)
                            ) {
                                // Waits for the first purchase emitted for this product before
                                // saving.
                                val purchase = paymentProcessor.getPurchaseFlow(selectedProductId).first()
                                val context = action.activity as Context
                                // Launched in viewModelScope rather than as a child of
                                // buyCollectorsJob, so a later buy click does not cancel a save
                                // that is already running.
                                viewModelScope.launch {
                                    saveGiftData(
                                        purchase,
                                        productId,
                                        this@ZaltaLioViewModel,
                                        context,
                                        productState,
                                    )
                                }
                            }
                        }

                    }

                    launch {
                        launch {
                            // A true value moves the screen to PAYMENT_FAILED and resets the
                            // product's state in the processor. False values are ignored.
                            // OnPaymentCompleted writes false here.
                            paymentProcessor.paymentResult.collect {
                                if (it) {
                                    _screenState.update {
                                        it.copy( currentPaymentState = PaymentProcessor.ProductState.PAYMENT_FAILED )
                                    }
                                    paymentProcessor.resetProductState(productId)
                                }
                            }
                        }
                    }
                }
            }

            ZaltaLioAction.OnPurchaseGift -> {
                // Starts a fresh purchase by clearing the coupons of any previous order and the
                // order, template, message and coupon fields in state.
                selectedCoupons.clear()
                _screenState.update { it.copy(
                    currentPaymentState = PaymentProcessor.ProductState.PRODUCT_STATE_UNPURCHASED,
                    purchasedGifts = listOf(),
                    giftsHistoryList = null,
                    customizedMessage = "",
                    selectedTemplateUrl = "",
                    currentDetailedOrder = null,
                    giftListOpened = false,
                    writtenCouponCode = "",
                    premiumMembershipTill = ""
                ) }
            }

            ZaltaLioAction.OnRetry -> {
                // Puts the payment state back to unpurchased, so the purchased check above can
                // match again on the next purchase.
                _screenState.update { it.copy(
                    currentPaymentState = PaymentProcessor.ProductState.PRODUCT_STATE_UNPURCHASED,
                ) }
            }
            is ZaltaLioAction.SaveTemplateChanges -> {
                viewModelScope.launch {
                    // Uses the first stored login. Without one, onFailure runs and nothing is
                    // sent.
                    val userId = SharePreferenceManager.getInstance(action.context).getUserLogin()?.firstOrNull()?.uuid ?: run { action.onFailure(); return@launch }

                    // Send template changes to backend
                    val details = _screenState.value.currentDetailedOrder?.gifts ?: return@launch
                    Log.d("template", "gifts ${_screenState.value.giftTemplates}")
                    // The template must match the currently selected image URL; otherwise
                    // onFailure runs. The first lookup in the map below uses the same predicate,
                    // so it finds this same template.
                    val templateData = _screenState.value.giftTemplates.firstOrNull { it.imageUrl ==  _screenState.value.selectedTemplateUrl } ?: run { action.onFailure(); return@launch }
                    val headerText =  templateData.headerText ?: ""
                    val bodyText = templateData.bodyText ?: ""
                    // Uses the first gift's date, converted from the ISO-style pattern to
                    // year/month/day with slashes. If the conversion gives null, the date is sent
                    // as an empty string.
                    val date = reformatDate(details[0].date,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd") ?: ""
                    val body = mapOf(
                        "couponQuantity" to details.size,
                        "customMessage" to _screenState.value.customizedMessage,
                        "imgUrl" to _screenState.value.selectedTemplateUrl,
                        "date" to date,
                        "orderId" to details[0].orderId,
                        "header_text" to headerText,
                        "body_text" to bodyText,
                        "cropped_img_url" to  _screenState.value.giftTemplates.first { it.imageUrl ==   _screenState.value.selectedTemplateUrl }.croppedImageUrl
                    )
                    // The whole request map goes into the auth header; submitGift receives only
                    // that header.
                    val authHeader = jwtBuilder.createAuthHeader(userId, body)
                    val result = giftRepo.submitGift(authHeader)

                    // Success needs both a SUCCESS status and a response id of 1. Only then are
                    // the sent header and body texts kept as the temp texts.
                    if ( result.status == ResourceStatus.SUCCESS && result.data!!.id  == 1) {
                        _screenState.update { it.copy(
                            tempHeaderText = headerText,
                            tempBodyText = bodyText,
                            ) }
                        action.onSuccess()
                    } else {
                        action.onFailure()
                    }
                }
            }

            is ZaltaLioAction.LoadOrderDetailsData -> {
                viewModelScope.launch {
                    // With no stored login the coroutine simply returns, leaving state unchanged.
                    val userId = SharePreferenceManager.getInstance(action.context).getUserLogin()?.get(0)?.uuid ?: return@launch
                    val authHeader = jwtBuilder.createAuthHeader(userId, mapOf("orderId" to  action.orderDetails.orderId))
                    val result = giftRepo.getGiftData(authHeader)
                    if ( result.status == ResourceStatus.SUCCESS) {
                        // Process results
                        val giftData = result.data!!
                        val gifts = giftData.gifts
                        // Replaces the coupon set with this order's gifts in server order. A
                        // coupon counts as redeemed when its usage limit count is 0.
                        selectedCoupons.clear()
                        selectedCoupons.addAll(
                            gifts.map {
                                Coupon(
                                    couponCode = it.couponCode,
                                    redeemed = it.usageLimitCount == 0
                                )
                            }
                        )


                        // Template fields come from the first gift, so the order must contain at
                        // least one. The visible list starts with at most three coupons, matching
                        // the closed state of the gift-card toggle.
                        _screenState.update { it.copy(
                            tempHeaderText = gifts[0].headerText,
                            tempBodyText = gifts[0].bodyText,
                            customizedMessage = gifts[0].customMessage,
                            selectedTemplateUrl = gifts[0].imgUrl,
                            purchasedGifts = (if (selectedCoupons.size >= 3) selectedCoupons.take(3) else selectedCoupons).toList(),
                            currentDetailedOrder = giftData,
                        ) }
                    }
                }
            }
            is ZaltaLioAction.OnCouponCodeChanged -> {
                _screenState.update {
                    it.copy(
                        writtenCouponCode = action.couponCode
                    )
                }
            }

            is ZaltaLioAction.LoadEditTemplate -> {
                viewModelScope.launch {
                    // Falls back to a fixed user id when no login is stored, so the template
                    // request is still sent.
                    val userId = SharePreferenceManager.getInstance(action.context).getUserLogin()?.get(0)?.uuid ?: "67a13c37-db92-11ed-a879-027e1f50607e"
                    val authHeader = jwtBuilder.createAuthHeader(userId, emptyMap())
                    val result = giftRepo.getGiftTemplates(authHeader)
                    // Keeps the message and image URL passed in the action, not the template
                    // defaults, and stores the fetched templates for later selection.
                    if ( result.status == ResourceStatus.SUCCESS) {
                        // Process results
                        _screenState.update { it.copy(
                            customizedMessage = action.customMessage,
                            selectedTemplateUrl = action.imageUrl,
                            giftTemplates = (result.data!!).data.templates
                            ) }
                    }
                }
            }
            is ZaltaLioAction.LoadTemplates -> {
                viewModelScope.launch {
                    val userId = SharePreferenceManager.getInstance(action.context).getUserLogin()?.get(0)?.uuid ?: "67a13c37-db92-11ed-a879-027e1f50607e"
                    val jwtToken = SharePreferenceManager.getInstance(action.context).getUserLogin()?.get(0)?.jwt_token
                    val authHeader = jwtBuilder.createAuthHeader(userId, emptyMap())
                    val result = giftRepo.getGiftTemplates(authHeader)
                    if ( result.status == ResourceStatus.SUCCESS) {

                        // The first template supplies the default message and selection, so the
                        // list must be non-empty on success.
                        val templateData = result.data!!.data.templates
                        val sTemplateUrl = templateData[0].imageUrl
                        _screenState.update { it.copy(
                            customizedMessage = templateData[0].customMessage,
                            selectedTemplateUrl = sTemplateUrl,
                            giftTemplates = templateData
                            ) }
                    }
                    else {
                        // Handle failure
                        Log.d("error", "eoerig")
                    }
                }
            }
            is ZaltaLioAction.LoadPurchasedGifts -> onEvent(ZaltaLioAction.LoadGiftHistory(action.context))
            is ZaltaLioAction.LoadGiftHistory -> {
                viewModelScope.launch {
                    val userId = SharePreferenceManager.getInstance(action.context).getUserLogin()?.get(0)?.uuid ?: return@launch
                    val authHeader = jwtBuilder.createAuthHeader(userId, emptyMap())
                    val result = giftRepo.getGiftHistory(authHeader)
                    if ( result.status == ResourceStatus.SUCCESS) {
                        // A failed request leaves the previous history in place.
                        _screenState.update { it.copy(
                            giftsHistoryList = result.data!!
                            ) }
                    }
                }
            }
            is ZaltaLioAction.OnCouponCodeRedeemClicked -> {
                viewModelScope.launch {
                    val userId = SharePreferenceManager.getInstance(action.context).getUserLogin()?.get(0)?.uuid ?: "67a13c37-db92-11ed-a879-027e1f50607e"
                    // Sends the code the user typed, taken from state, together with the platform
                    // name.
                    val body = mapOf(
                        "coupon_code" to _screenState.value.writtenCouponCode,
                        "platform" to "android"
                    )
                    val authHeader = jwtBuilder.createAuthHeader(userId, body)
                    val result = giftRepo.redeemCoupon(authHeader)
                    if (result.status == ResourceStatus.SUCCESS) {
                        val data = result.data!!
                       _screenState.update {
                           it.copy(
                               writtenCouponCode = "",
                               couponRedemptionState =  when(data.id){
                                   1 -> GiftPurchaseState.Successful
                                   else -> GiftPurchaseState.UnSuccessful
                               },
                               premiumMembershipTill = data.premiumTill ?: ""
                           )
                        }
                    } else {
                        // Handle failure
                        _screenState.update {
                            // On a failed request the typed code stays, so the user can retry it.
                            it.copy( couponRedemptionState = GiftPurchaseState.UnSuccessful )
                        }
                    }
                }
            }
            is ZaltaLioAction.ResetCouponRedemptionState -> {
                _screenState.update {
                    // Clears the redemption result so that the next result is seen as a new
                    // change.
                    it.copy( couponRedemptionState = GiftPurchaseState.Idle )
                }
            }
            ZaltaLioAction.OnPaymentCompleted -> {
                // Clears the failure flag watched by the buy collectors and returns the screen to
                // unpurchased.
                paymentProcessor.paymentResult.value = false
                _screenState.update { it.copy( currentPaymentState = PaymentProcessor.ProductState.PRODUCT_STATE_UNPURCHASED) }
            }
            is ZaltaLioAction.OnGiftAmountChanged -> {
                _screenState.update {
                    it.copy(
                        selectedAmountOfGifts = action.amount,
                        currentPairOfPrices = quantityPrices[action.amount] ?: Pair(0, 0)
                    )
                }
            }
            is ZaltaLioAction.OnGiftCardsVisibilityToggled -> {
                // Open shows every coupon of the loaded order; closed shows the first three.
                if (action.isOpen) {
                    _screenState.update {
                        it.copy(
                            giftListOpened = true,
                            purchasedGifts =  selectedCoupons.toList()
                        )
                    }
                } else {
                    _screenState.update {
                        it.copy(
                            giftListOpened = false,
                            purchasedGifts = selectedCoupons.take(3)
                        )
                    }
                }
            }
            is ZaltaLioAction.OnCustomizedMessageChanged -> {
                _screenState.update {
                    it.copy(
                        customizedMessage = action.message
                    )
                }
            }
            is ZaltaLioAction.OnTemplateSelected -> {
                val defaultCustomMessage = "Wishing you happiness and prosperity now and always.\u2728"

                // Uses the selected template's own message, or the default when no template has
                // that URL or its message is null.
                val customMessage =  _screenState.value.giftTemplates.firstOrNull { it.imageUrl == action.templateUrl }?.customMessage ?: defaultCustomMessage

                _screenState.update {
                    it.copy(
                        customizedMessage = customMessage,
                        selectedTemplateUrl = action.templateUrl,
                        )
                }
            }
        }
    }
}
