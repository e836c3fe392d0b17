/*
 * Sells a one-time plan after a coupon has been applied. onCreate reads the coupon extras, loads
 * the FAQ and voice lists through IO liveData builders whose observers receive this activity, and
 * connects the billing client. Choosing a plan maps its cycle to one of two one-time product ids,
 * and the continue button passes that id to launchSkuPurchase, which queries the store and opens
 * the purchase sheet. The store reports back through onPurchasesUpdated, which submits the order
 * to the server and opens the success screen, opens the failed screen or shows a network notice,
 * depending on the reply. productId, initOrderId and billingClient are the state these steps
 * share.
 */
package level.game.view.activity.payment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.applyInsetListener
import app.alerts.setDebouncedClickListener
import app.alerts.showNoInternetOnce
import app.alerts.startActivityWithExtras
import app.base.BaseActivity
import app.billing.AuthTokenFactory
import app.binding.LoaderBinding
import app.binding.PaymentPageBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.data.model.ResourceStatus
import app.payment.ApplyCouponBillingListener
import app.payment.ApplyCouponExitAction
import app.payment.ApplyCouponFaqObserver
import app.payment.ApplyCouponRefreshAction
import app.payment.ApplyCouponShowContentAction
import app.payment.ApplyCouponShowLoadingAction
import app.payment.ApplyCouponVoiceObserver
import app.payment.ToggleCouponDetailsLambda
import app.ui.adapter.PaymentFaqAdapter
import app.ui.adapter.PaymentOptionAdapter
import app.ui.adapter.PaymentVoiceAdapter
import app.ui.callback.PaymentOptionCallback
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
import kotlinx.coroutines.Dispatchers
import level.game.model.InAppPaymentListItem
import level.game.model.PaymentFAQsListItem
import level.game.model.PaymentFAQsResponse
import level.game.model.PaymentGooglePlayOrderRequest
import level.game.model.PaymentSuccessSaveResponse
import level.game.model.PaymentVoiceOfLevelItems
import level.game.model.PaymentVoiceOfLevelResponse
import level.game.session.SharePreferenceManager

/**
 * Pays for a plan after a coupon was applied ("couponCode", "subscriptionTypeForCoupon": 1 monthly,
 * 2 yearly). The one-time plan is bought from the store; the server verifies the order and the
 * success screen then redeems the stored coupon for it.
 */
class ApplyCouponWithPaymentMainActivity : BaseActivity(), PurchasesUpdatedListener, PaymentOptionCallback {

    companion object {
        /** Opens the store sheet for the one-time product; a product the store lacks shows the retry state. */
        fun launchSkuPurchase(activity: ApplyCouponWithPaymentMainActivity, productId: String) {
            // Queries this single product as an in-app item; only the first returned detail is
            // used.
            val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(
                QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP).build()
            )).build()
            // The loading state is shown before the asynchronous query. Only a successful query
            // switches to the content state; on failure, errorView is simply made visible.
            ApplyCouponShowLoadingAction(activity).invoke()
            activity.billingClient.queryProductDetailsAsync(params) { result, list ->
                activity.runOnUiThread {
                    val details = list.firstOrNull()
                    // A non-OK code and an empty list both end in the error view, whose tap runs
                    // ApplyCouponRefreshAction.
                    if (result.responseCode != BillingClient.BillingResponseCode.OK || details == null) {
                        activity.paymentPageBinding.errorView.visibility = View.VISIBLE
                        return@runOnUiThread
                    }
                    ApplyCouponShowContentAction(activity).invoke()
                    activity.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(
                        listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
                    ).build())
                }
            }
        }
    }

    lateinit var paymentPageBinding: PaymentPageBinding
    lateinit var layoutLoaderBinding: LoaderBinding
    /**
     * Both aliases point into paymentPageBinding; there is no separate features or FAQ binding.
     */
    val layoutFeaturesBoxBinding get() = paymentPageBinding
    fun getLayoutFaqBinding() = paymentPageBinding.faq

    lateinit var billingClient: BillingClient
    lateinit var viewModel: PaymentViewModel
    lateinit var jwtBuilder: AuthTokenFactory
    lateinit var paymentOptionAdapter: PaymentOptionAdapter
    lateinit var paymentFaqListAdapter: PaymentFaqAdapter
    lateinit var paymentVoiceOfListAdapter: PaymentVoiceAdapter
    val couponItems = ArrayList<InAppPaymentListItem>()
    val allInAppPaymentListItem = ArrayList<InAppPaymentListItem>()
    val faqItems = ArrayList<PaymentFAQsListItem>()
    val voiceOfLevelItems = ArrayList<PaymentVoiceOfLevelItems>()

    var imFrom = ""
    var couponCode = ""
    /**
     * The raw subscriptionTypeForCoupon extra, kept as text.
     */
    var subscriptionType2 = ""
    /**
     * Set by onPaymentItemSelected. It stays empty until a plan is chosen, and the continue button
     * sends whatever it holds.
     */
    var productId = ""
    /**
     * Order id of the last completed purchase; OrderIdBundleInitializer receives this activity
     * when the success screen opens.
     */
    var initOrderId = ""
    var isReady = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentPageBinding = PaymentPageBinding.inflate(layoutInflater)
        layoutLoaderBinding = paymentPageBinding.loader
        setContentView(paymentPageBinding.root)
        applyInsetListener(paymentPageBinding.root, listOf(paymentPageBinding.root))
        // Hidden because this screen has no countdown.
        paymentPageBinding.countdown.root.visibility = View.GONE

        // Each missing extra becomes an empty string.
        imFrom = intent?.getStringExtra("imFrom") ?: ""
        couponCode = intent?.getStringExtra("couponCode") ?: ""
        subscriptionType2 = intent?.getStringExtra("subscriptionTypeForCoupon") ?: ""
        trackPageVisit("Apply Coupon Payment", imFrom, couponCode)

        // This view model uses the payment API, not the main one.
        viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.paymentApi)))
            .get(PaymentViewModel::class.java)
        jwtBuilder = AuthTokenFactory(this)

        paymentOptionAdapter = PaymentOptionAdapter(this, this)
        paymentFaqListAdapter = PaymentFaqAdapter(this)
        paymentVoiceOfListAdapter = PaymentVoiceAdapter(this, "")
        paymentPageBinding.paymentOptionList.layoutManager = LinearLayoutManager(this)
        paymentPageBinding.paymentOptionList.adapter = paymentOptionAdapter
        paymentPageBinding.faq.contentView.layoutManager = LinearLayoutManager(this)
        paymentPageBinding.faq.contentView.adapter = paymentFaqListAdapter
        paymentPageBinding.voiceList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        paymentPageBinding.voiceList.adapter = paymentVoiceOfListAdapter

        paymentPageBinding.backButton.setDebouncedClickListener(ApplyCouponExitAction(this))
        paymentPageBinding.faq.header.setDebouncedClickListener(ToggleCouponDetailsLambda(this))
        paymentPageBinding.errorView.setDebouncedClickListener(ApplyCouponRefreshAction(this))
        // Reads productId at tap time, so the latest selection is used.
        paymentPageBinding.continueButton.setDebouncedClickListener { launchSkuPurchase(this, productId) }

        layoutLoaderBinding.root.visibility = View.VISIBLE
        // One header with no extra claims serves both list requests.
        val token = jwtBuilder.createAuthHeader(userId, emptyMap())
        // The cast only retypes the builder's LiveData for the observer; it is unchecked and does
        // not convert anything.
        @Suppress("UNCHECKED_CAST")
        (liveData(Dispatchers.IO) { faqListCoroutine(this, viewModel, token) } as LiveData<Resource<PaymentFAQsResponse>?>)
            .observe(this, ApplyCouponFaqObserver(this))
        @Suppress("UNCHECKED_CAST")
        (liveData<Resource<Any?>>(Dispatchers.IO) { voiceOfLevelListCoroutine(viewModel, token) } as LiveData<Resource<PaymentVoiceOfLevelResponse>?>)
            .observe(this, ApplyCouponVoiceObserver(this))

        // Purchases are delivered to this activity's onPurchasesUpdated. The billing library needs
        // pending purchases enabled before build.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        // Connection results go to ApplyCouponBillingListener, which receives this activity.
        billingClient.startConnection(ApplyCouponBillingListener(this))
    }

    override fun onItemClick(position: Int, item: InAppPaymentListItem) = onPaymentItemSelected(item)

    fun onPaymentItemSelected(item: InAppPaymentListItem) {
        // indexOf relies on item equality; an item not in the adapter selects the first row.
        paymentOptionAdapter.selectedPosition = paymentOptionAdapter.items.indexOf(item).coerceAtLeast(0)
        paymentOptionAdapter.notifyDataSetChanged()
        // Any cycle other than "yearly", including null or an unknown value, maps to the monthly
        // one-time product.
        productId = if (item.cycle == "yearly") "level.game.yearly_onetime" else "level.game.monthly_onetime"
        ApplyCouponShowContentAction(this).invoke()
    }

    /** A completed purchase goes to the server; only a verified order opens the success screen. */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Takes the first purchase in the PURCHASED state. Non-OK codes and pending or cancelled
        // results stop here with no change to the UI.
        val purchase = purchases?.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchase == null) return
        // toString() turns a null order id into the text "null".
        initOrderId = purchase.orderId.toString()
        runOnUiThread {
            layoutLoaderBinding.root.visibility = View.VISIBLE
            val request = PaymentGooglePlayOrderRequest(
                initOrderId, purchase.packageName, purchase.products.first(), purchase.purchaseTime,
                purchase.purchaseState, purchase.purchaseToken, purchase.quantity, purchase.isAcknowledged,
                purchase.accountIdentifiers?.obfuscatedAccountId ?: "", purchase.accountIdentifiers?.obfuscatedProfileId ?: ""
            )
            // Each purchase gets a fresh header and a fresh LiveData, and its observer lives as
            // long as this activity.
            viewModel.submitGooglePlayOrder(jwtBuilder.createAuthHeader(userId, emptyMap()), request).observe(this, Observer { resource ->
                val response = resource?.data as PaymentSuccessSaveResponse?
                when {
                    // Confirmed order: the returned user replaces the stored login under
                    // "userDate", then this screen closes and the success screen opens.
                    resource?.status == ResourceStatus.SUCCESS && response?.status == "success" -> {
                        SharePreferenceManager.getInstance(this).saveUserLogin("userDate", response.data.user)
                        finish()
                        startActivityWithExtras(this, PaymentSuccessActivity::class.java, OrderIdBundleInitializer(this))
                    }
                    // The request succeeded but the status is not "success": the failed screen
                    // opens, tagged as coming from the coupon flow with the product id, and this
                    // screen stays open beneath it.
                    resource?.status == ResourceStatus.SUCCESS -> {
                        layoutLoaderBinding.root.visibility = View.GONE
                        startActivityWithExtras(this, PaymentFailedActivity::class.java) {
                            putString("entryFrom", "applyCoupon")
                            putString("productId", purchase.products.first())
                        }
                    }
                    // On error, the loader is hidden and a no-internet notice is shown. A LOADING
                    // status matches no branch and leaves the loader up.
                    resource?.status == ResourceStatus.ERROR -> {
                        layoutLoaderBinding.root.visibility = View.GONE
                        showNoInternetOnce(this)
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        // Ends the connection only if onCreate got far enough to build the client.
        if (::billingClient.isInitialized) billingClient.endConnection()
        super.onDestroy()
    }
}
