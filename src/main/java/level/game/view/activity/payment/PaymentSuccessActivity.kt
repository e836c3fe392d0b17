/*
 * Shows the screen after a successful payment and, when a coupon id is stored in shared
 * preferences, sends a signed request to apply that coupon. onCreate inflates the binding and
 * reads orderId from the intent. It then either shows the plain plan label or starts the coupon
 * request. Last, it schedules a delayed runnable and sets both close buttons to go to
 * HomeActivity. The coupon request runs on the IO dispatcher, and CouponSuccessObserver receives
 * the result.
 */
package level.game.view.activity.payment

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.alerts.EmptyBundleInitAlt
import app.alerts.applyInsetListener
import app.alerts.nowPlusFiveMinutes
import app.alerts.reformatDate
import app.alerts.setDebouncedClickListener
import app.alerts.startActivityFresh
import app.alerts.startActivityNewTask
import app.base.BaseActivity
import app.binding.CouponSuccessBinding
import app.binding.FaqHeaderBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.payment.CouponSuccessObserver
import app.payment.PaymentSuccessRunnable
import app.viewmodel.applyCouponCoroutine
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import app.network.ApiRequestRunner
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import kotlinx.coroutines.Dispatchers

class PaymentSuccessActivity : BaseActivity() {

    private lateinit var activityPaymentSuccessBinding: CouponSuccessBinding
    val binding: CouponSuccessBinding get() = activityPaymentSuccessBinding

    private lateinit var layoutFeaturesBoxBinding : FaqHeaderBinding

    private var couponCodeId = ""
    private var orderId = ""

    /**
     * super.onBackPressed runs first, so this screen finishes before HomeActivity starts as a new
     * task.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivityNewTask(
            this,
            HomeActivity::class.java,
            EmptyBundleInitAlt
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityPaymentSuccessBinding = CouponSuccessBinding.inflate(layoutInflater)
        // This binding is taken from a layout inside the main binding, so it can only be set after
        // inflation.
        layoutFeaturesBoxBinding = binding.layoutPaymentFeatureBox

        setContentView(binding.root)
        applyInsetListener(binding.root,listOf(binding.mainLayout))

        // Read the orderId extra and the couponCodeId flag for the success flow logic.
        orderId=intent?.getStringExtra("orderId").toString()

        trackPageVisit("Payment Success","","")

        val couponType = SharePreferenceManager.getInstance(this).getStringValue("couponCodeId")

        // Apply the coupon/discount path only when a promo code was used; show the simple continue button otherwise.
        couponCodeId = couponType.toString()
        // toString turns a missing preference into the text "null", so both "null" and the empty
        // string mean no coupon. A stored value such as "C12" takes the else branch and hides
        // txtCurrentPlan.
        if (couponCodeId=="null" || couponCodeId == ""){
            binding.txtCurrentPlan.visibility=View.VISIBLE
        }else {
            binding.txtCurrentPlan.visibility=View.GONE
            try {

                val homeViewModel =
                    ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(
                        HomeViewModel::class.java
                    )

                nowPlusFiveMinutes()
                // The claims combine the activity's authToken and userId with the coupon id and
                // the orderId read above. The compacted HS256 token is prefixed with "auth "
                // before it is passed to applyCouponCoroutine.
                val header = Jwts.builder()
                    .claim("auth_token", authToken)
                    .claim("user_id", userId)
                    .claim("coupon_id", couponCodeId)
                    .claim("order_id", orderId)
                val couponToken = SignatureAlgorithm.HS256
                val couponTokenEncode= "auth ${header.signWith(
                    couponToken,"YOUR_JWT_SIGNING_KEY".toByteArray(
                        Charsets.UTF_8)
                ).compact()}"
                // The observer is registered with this activity as its lifecycle owner, so
                // CouponSuccessObserver only receives results while the screen is alive.
                val loading=ApiRequestRunner.execute(Dispatchers.IO) { applyCouponCoroutine(this, homeViewModel, couponTokenEncode) }
                loading.observe(this, CouponSuccessObserver(
                    this
                ))
            } catch (exception: Exception) {
                //do nothing
            }
        }

        // This runs 2000 ms after onCreate on the main looper, whether or not the coupon branch
        // was taken.
        Handler().postDelayed(PaymentSuccessRunnable(this), 2000)

        // Format premiumTill before showing it inside the success card.
        binding.txtPremiumTillDate.text = reformatDate(premiumTill, "yyyy/MM/dd", "dd-MMM-yyyy")

        // Both close buttons return Home.
        binding.btnClose.setDebouncedClickListener {
            startActivityFresh(
                this,
                HomeActivity::class.java
            )
        }

        binding.imgCouponSuccessClose.setDebouncedClickListener {
            startActivityFresh(
                this,
                HomeActivity::class.java
            )
        }


        // The box always opens with the full features layout visible and the "see all" row hidden.
        layoutFeaturesBoxBinding.seeAllFeaturesLayout.visibility= View.VISIBLE
        layoutFeaturesBoxBinding.seeAllLayout.visibility=View.GONE
    }
    companion object{
        @JvmField
        val initialFlag = 0
    }
}
