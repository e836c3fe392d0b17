/*
 * Wraps one Play Billing client for a fixed set of product ids and exposes what it learns as
 * flows: one state flow and one purchase slot per id, plus flags for loaded products and for an
 * open or failed billing flow. The constructor starts the connection, and a successful setup
 * queries product details and existing purchases. Every purchase, whether found then or delivered
 * to onPurchasesUpdated, is handed to a coroutine on this class's main-thread scope.
 * processPurchase records and acknowledges a completed purchase, and onGiftSaved later consumes it
 * and resets that product to unpurchased.
 */
package level.game.core.data

import android.app.Activity
import android.content.Context
import android.util.Log
import app.billing.AuthTokenFactory
import app.billing.ProductStateMapCollector
import app.billing.PurchaseAckListener
import app.billing.PurchaseFlow
import app.billing.consumePurchaseLambda
import app.billing.launchBillingFlowLambda
import app.billing.productDetailsResponseLambda
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Talks to Play Billing for the given one-time and subscription products: loads their details,
 * launches purchases, and tracks each product's state. Purchases arrive through
 * onPurchasesUpdated (from the store, or from a test calling it directly); without the store the
 * connection fails and every product stays unpurchased.
 */
class PaymentProcessor(
    activity: Context,
    private val onetimeProductIds: List<String>,
    private val subscriptionProductIds: List<String>,
    val jwtBuilder: AuthTokenFactory
) : PurchasesUpdatedListener, BillingClientStateListener {

    enum class ProductState {
        PRODUCT_STATE_UNPURCHASED,
        PRODUCT_STATE_PURCHASED,
        PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED,
        PAYMENT_FAILED
    }

    /**
     * SupervisorJob keeps one failing purchase coroutine from cancelling the others or the scope;
     * Main runs them all on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * One-time ids come first, then subscription ids. The maps below get one entry per distinct
     * id, so a duplicate shares an entry. For ids outside this list, updates and resets do
     * nothing, while productStateFlow and getPurchaseFlow throw NoSuchElementException.
     */
    val productIds: List<String> = onetimeProductIds + subscriptionProductIds

    /**
     * Only the application context is given to the client; this instance receives its purchase
     * updates.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(activity.applicationContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * An id with no entry counts as not loaded: getProductDetails keeps waiting and
     * launchPurchaseFlow gives up.
     */
    val productDetailsFlows: MutableMap<String, MutableStateFlow<ProductDetails>> = mutableMapOf()
    private val productStates = productIds.associateWith { MutableStateFlow(ProductState.PRODUCT_STATE_UNPURCHASED) }
    private val purchases = productIds.associateWith { MutableStateFlow<Purchase?>(null) }

    val billingFlowLaunched = MutableStateFlow(false)
    val inAppProductsLoaded = MutableStateFlow(false)
    val subscriptionsLoaded = MutableStateFlow(false)
    /**
     * The 8-slot buffer lets emitters go on while collectors fall up to eight lists behind.
     */
    val consumedProducts = MutableSharedFlow<List<String>>(extraBufferCapacity = 8)
    val purchasedProducts = MutableSharedFlow<List<String>>(extraBufferCapacity = 8)

    /** True once a purchase ended in an error or was cancelled. */
    val paymentResult = MutableStateFlow(false)

    /** True while a billing flow is open. */
    val processingFlow: Flow<Boolean> get() = billingFlowLaunched

    /** A screen's own listener, also told of every setup result and disconnect. */
    var connectionListener: BillingClientStateListener? = null

    init {
        // Setup finishes asynchronously in onBillingSetupFinished; no details or purchases are
        // loaded before then.
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // The screen's listener hears every result, failures included, before this class acts on
        // it.
        connectionListener?.onBillingSetupFinished(billingResult)
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e("Network-Manager", "Billing setup failed: ${billingResult.debugMessage}")
            return
        }
        // Details are queried per product type, then earlier purchases are restored through the
        // same handling as new ones.
        queryProducts(onetimeProductIds, BillingClient.ProductType.INAPP)
        queryProducts(subscriptionProductIds, BillingClient.ProductType.SUBS)
        refreshPurchases()
    }

    override fun onBillingServiceDisconnected() {
        Log.d("Network-Manager", "Billing service disconnected")
        connectionListener?.onBillingServiceDisconnected()
    }

    private fun queryProducts(ids: List<String>, type: String) {
        // No request is made for an empty id list, and a non-OK answer is dropped, leaving those
        // products without details.
        if (ids.isEmpty()) return
        val params = QueryProductDetailsParams.newBuilder().setProductList(ids.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }).build()
        billingClient.queryProductDetailsAsync(params) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) productDetailsResponseLambda(list, this)
        }
    }

    private fun refreshPurchases() {
        listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS).forEach { type ->
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, list ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) handlePurchases(list)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Cleared first, so processingFlow turns false whatever the outcome.
        billingFlowLaunched.value = false
        // An OK result with no purchase list counts as a failure; a failed or cancelled flow sets
        // paymentResult, which nothing in this class sets back to false.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases)
        } else {
            Log.e("Network-Manager", "Purchase failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
            paymentResult.value = true
        }
    }

    private fun handlePurchases(list: List<Purchase>) {
        // Each purchase gets its own coroutine, so a slow one does not hold up the rest.
        list.forEach { purchase -> scope.launch { processPurchaseListCoroutine(purchase, this@PaymentProcessor) } }
    }

    /** Records a purchase of known products; a completed one is acknowledged once. */
    suspend fun processPurchase(purchase: Purchase) {
        // Pending and other incomplete purchases are skipped without touching any state.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        // A purchase may list several products, and each known one is updated: for one
        // unacknowledged purchase of a known product, that product becomes PRODUCT_STATE_PURCHASED
        // and one acknowledge request is sent.
        purchase.products.forEach { product ->
            purchases[product]?.value = purchase
            if (!purchase.isAcknowledged) updateProductState(product, ProductState.PRODUCT_STATE_PURCHASED)
            else updateProductState(product, ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED)
        }
        if (!purchase.isAcknowledged) {
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
                PurchaseAckListener(purchase, this)
            )
        }
    }

    fun updateProductState(productId: String, state: ProductState) {
        productStates[productId]?.value = state
    }

    fun resetProductState(productId: String) {
        updateProductState(productId, ProductState.PRODUCT_STATE_UNPURCHASED)
        // With the stored purchase dropped, a second onGiftSaved for this product finds nothing to
        // consume.
        purchases[productId]?.value = null
    }

    fun productStateFlow(productId: String): Flow<ProductState> = object : Flow<ProductState> {
        override suspend fun collect(collector: FlowCollector<ProductState>) {
            // Each collect starts from the product's current state, because a StateFlow emits its
            // value to every new collector.
            @Suppress("UNCHECKED_CAST")
            productStates.getValue(productId).collect(ProductStateMapCollector<ProductState>(collector as FlowCollector<Any?>))
        }
    }

    fun getPurchaseFlow(productId: String): Flow<Purchase> = PurchaseFlow(purchases.getValue(productId))

    /** The product's details, waiting until the store has answered for it. */
    suspend fun getProductDetails(productId: String): ProductDetails {
        // Polls every 200 ms with no time limit, so the caller stays suspended until an entry
        // appears or its coroutine is cancelled.
        while (productDetailsFlows[productId] == null) delay(200)
        return productDetailsFlows.getValue(productId).value
    }

    /** Opens the store's purchase sheet for the product, if its details have loaded. */
    fun launchPurchaseFlow(activity: Activity, productId: String) {
        // Missing details count as a failed payment, so screens watching paymentResult react even
        // though no billing flow opened.
        val details = productDetailsFlows[productId]?.value ?: run {
            Log.e("Network-Manager", "No details for $productId")
            paymentResult.value = true
            return
        }
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // A subscription uses its first offer's token; one-time products have no subscription
        // offers, so no token is set for them.
        details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
        launchBillingFlowLambda(this, activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())))
    }

    /** A gift is saved on the server: consume its purchase so it can be bought again. */
    fun onGiftSaved(productId: String) {
        // With no stored purchase, for instance after a reset, nothing is consumed.
        val purchase = purchases[productId]?.value ?: return
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { result, _ ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                scope.launch { consumePurchaseLambda(this@PaymentProcessor, purchase) }
                // Only a successful consume resets the product; otherwise it stays purchased and
                // keeps its stored purchase.
                resetProductState(productId)
            }
        }
    }
}
