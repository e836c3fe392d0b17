/*
 * Retries a store purchase after a failed one, showing the failure message above the plan list.
 * onCreate loads plans, FAQs and voice items through IO liveData builders whose observers receive
 * this activity, and connects the billing client. Selecting a plan settles productId.
 * retrieveSkuDetails first hands a query for existing in-app purchases to PurchaseRestoreListener,
 * then opens the store sheet for productId as an in-app product or a subscription.
 * onPurchasesUpdated sends a completed purchase to the server and opens the success screen only on
 * a confirmed order.
 */
package level.game.view.activity.payment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.applyInsetListener
import app.alerts.setDebouncedClickListener
import app.alerts.showNoInternetOnce
import app.alerts.startActivityWithExtras
import app.base.BaseActivity
import app.base.PurchaseRestoreListener
import app.billing.AuthTokenFactory
import app.binding.LoaderBinding
import app.binding.PaymentPageBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.data.model.ResourceStatus
import app.payment.BillingSetupListener
import app.payment.FinishActivityLambda
import app.payment.HideLoadingStateLambda
import app.payment.PaymentFaqObserver
import app.payment.PaymentOptionsObserver
import app.payment.PaymentVoiceOfListObserver
import app.payment.RetryLaunchLambda
import app.payment.ShowLoadingStateLambda
import app.payment.ToggleDetailsLambda
import app.ui.adapter.InAppPaymentAdapter
import app.ui.adapter.PaymentFaqAdapter
import app.ui.adapter.PaymentVoiceAdapter
import app.viewmodel.PaymentListLoadJob
import app.viewmodel.PaymentViewModel
import app.viewmodel.ViewModelFactory
import app.viewmodel.faqListCoroutine
import app.viewmodel.voiceOfLevelListCoroutine
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.InAppPaymentListItem
import level.game.model.PaymentFAQsListItem
import level.game.model.PaymentGooglePlayOrderRequest
import level.game.model.PaymentSuccessSaveResponse
import level.game.model.PaymentVoiceOfLevelItems
import level.game.session.SharePreferenceManager

/**
 * Shown when a store payment did not go through ("productId", "entryFrom"): lists the plans again
 * and retries the purchase; a purchase the server verifies opens the success screen.
 */
class PaymentFailedActivity : BaseActivity(), PurchasesUpdatedListener, InAppPaymentAdapter.Callback {

    companion object {
        /**
         * Exposed as a plain static field to Java callers.
         */
        @JvmField
        val ZERO_VALUE = 0
    }

    lateinit var paymentPageBinding: PaymentPageBinding
    lateinit var layoutLoaderBinding: LoaderBinding
    /**
     * Both aliases read from paymentPageBinding.
     */
    val layoutFeaturesBoxBinding get() = paymentPageBinding
    val layoutFaqBinding get() = paymentPageBinding.faq

    lateinit var billingClient: BillingClient
    lateinit var viewModel: PaymentViewModel
    lateinit var jwtBuilder: AuthTokenFactory
    lateinit var paymentOptionAdapter: InAppPaymentAdapter
    lateinit var paymentFaqListAdapter: PaymentFaqAdapter
    lateinit var paymentVoiceOfListAdapter: PaymentVoiceAdapter
    val inAppPaymentItems = ArrayList<InAppPaymentListItem>()
    val faqItems = ArrayList<PaymentFAQsListItem>()
    val voiceOfLevelItems = ArrayList<PaymentVoiceOfLevelItems>()

    var entryFrom = ""
    /**
     * Starts as the failed product from the intent; onPlanSelected may replace it.
     */
    var productId = ""
    var isEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentPageBinding = PaymentPageBinding.inflate(layoutInflater)
        layoutLoaderBinding = paymentPageBinding.loader
        setContentView(paymentPageBinding.root)
        applyInsetListener(paymentPageBinding.root, listOf(paymentPageBinding.root))
        paymentPageBinding.countdown.root.visibility = View.GONE
        // The error view is used as the failure banner and is visible from the start.
        paymentPageBinding.errorView.setText(R.string.paywall_failed)
        paymentPageBinding.errorView.visibility = View.VISIBLE

        // Missing extras become empty strings, and both values are logged with the page visit.
        entryFrom = intent?.getStringExtra("entryFrom") ?: ""
        productId = intent?.getStringExtra("productId") ?: ""
        trackPageVisit("Payment Failed", entryFrom, productId)

        viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.paymentApi)))
            .get(PaymentViewModel::class.java)
        jwtBuilder = AuthTokenFactory(this)

        paymentOptionAdapter = InAppPaymentAdapter(this, this)
        paymentFaqListAdapter = PaymentFaqAdapter(this)
        paymentVoiceOfListAdapter = PaymentVoiceAdapter(this, "")
        paymentPageBinding.paymentOptionList.layoutManager = LinearLayoutManager(this)
        paymentPageBinding.paymentOptionList.adapter = paymentOptionAdapter
        layoutFaqBinding.faqContent.layoutManager = LinearLayoutManager(this)
        layoutFaqBinding.faqContent.adapter = paymentFaqListAdapter
        paymentPageBinding.voiceList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        paymentPageBinding.voiceList.adapter = paymentVoiceOfListAdapter

        paymentPageBinding.backButton.setDebouncedClickListener(FinishActivityLambda(this))
        layoutFaqBinding.header.setDebouncedClickListener(ToggleDetailsLambda(this))
        paymentPageBinding.continueButton.setDebouncedClickListener(RetryLaunchLambda(this))

        val token = jwtBuilder.createAuthHeader(userId, emptyMap())
        layoutLoaderBinding.root.visibility = View.VISIBLE
        // Plans, FAQs and voice items load on IO with the same header, and each result goes to its
        // own observer.
        liveData(Dispatchers.IO) { PaymentListLoadJob(viewModel, token).load(this) }.observe(this, PaymentOptionsObserver(this))
        liveData(Dispatchers.IO) { faqListCoroutine(this, viewModel, token) }.observe(this, PaymentFaqObserver(this))
        liveData<Resource<Any?>>(Dispatchers.IO) { voiceOfLevelListCoroutine(viewModel, token) }
            .observe(this, PaymentVoiceOfListObserver(this))

        // Purchases are delivered to onPurchasesUpdated, and connection results go to
        // BillingSetupListener.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        billingClient.startConnection(BillingSetupListener(this))
    }

    override fun onPaymentSelected(item: InAppPaymentListItem) = onPlanSelected(item)

    fun onPlanSelected(item: InAppPaymentListItem) {
        // An item not found in optionList selects the first row.
        paymentOptionAdapter.selectedPosition = paymentOptionAdapter.optionList.indexOf(item).coerceAtLeast(0)
        paymentOptionAdapter.notifyDataSetChanged()
        // A uuid with the package prefix becomes the product id directly. Otherwise the cycle
        // picks a one-time product, but only while productId is empty, so the failed product from
        // the intent wins. For example, with "level.game.monthly_onetime" from the intent,
        // choosing a yearly plan whose uuid lacks the prefix keeps the monthly id.
        if (item.uuid.startsWith("level.game.")) productId = item.uuid
        else if (productId.isEmpty()) productId = if (item.cycle == "yearly") "level.game.yearly_onetime" else "level.game.monthly_onetime"
    }

    /** Clears stuck purchases, then opens the store sheet for the product again. */
    suspend fun retrieveSkuDetails(productId: String) {
        // Without a ready client, a no-internet notice is shown and no query runs.
        if (!billingClient.isReady) {
            showNoInternetOnce(this)
            return
        }
        // This query is not awaited; its result goes to PurchaseRestoreListener while the product
        // query below starts at once.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
            PurchaseRestoreListener(this)
        )
        // Ids ending in "_onetime" are queried as in-app products, and every other id as a
        // subscription. For example, "level.game.yearly_onetime" is queried as INAPP.
        val type = if (productId.endsWith("_onetime")) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS
        ShowLoadingStateLambda(this).invoke()
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(
            QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(type).build()
        )).build()) { result, list ->
            runOnUiThread {
                HideLoadingStateLambda(this).invoke()
                // An empty result returns after the loader is hidden, with no message shown.
                val details = list.firstOrNull() ?: return@runOnUiThread
                if (result.responseCode != BillingClient.BillingResponseCode.OK) return@runOnUiThread
                val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                // Subscription details carry offers, and the first offer's token is attached.
                // In-app details have none, so no token is set.
                details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
                billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build())
            }
        }
    }

    /** A completed purchase goes to the server; only a verified order opens the success screen. */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Takes the first purchase in the PURCHASED state; non-OK codes and pending or cancelled
        // results stop here.
        val purchase = purchases?.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchase == null) return
        runOnUiThread {
            layoutLoaderBinding.root.visibility = View.VISIBLE
            val request = PaymentGooglePlayOrderRequest(
                purchase.orderId.toString(), purchase.packageName, purchase.products.first(), purchase.purchaseTime,
                purchase.purchaseState, purchase.purchaseToken, purchase.quantity, purchase.isAcknowledged,
                purchase.accountIdentifiers?.obfuscatedAccountId ?: "", purchase.accountIdentifiers?.obfuscatedProfileId ?: ""
            )
            // Each submission gets a fresh header, and its observer stays for the activity's life.
            viewModel.submitGooglePlayOrder(jwtBuilder.createAuthHeader(userId, emptyMap()), request).observe(this, Observer { resource ->
                val response = resource?.data as PaymentSuccessSaveResponse?
                if (resource?.status == ResourceStatus.SUCCESS && response?.status == "success") {
                    SharePreferenceManager.getInstance(this).saveUserLogin("userDate", response.data.user)
                    finish()
                    startActivityWithExtras(this, PaymentSuccessActivity::class.java) { putString("orderId", purchase.orderId.toString()) }
                } else if (resource?.status != ResourceStatus.LOADING) {
                    layoutLoaderBinding.root.visibility = View.GONE
                }
            })
        }
    }

    override fun onDestroy() {
        // Ends the connection only if the client was built in onCreate.
        if (::billingClient.isInitialized) billingClient.endConnection()
        super.onDestroy()
    }
}
