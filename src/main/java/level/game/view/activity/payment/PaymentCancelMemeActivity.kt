/*
 * Shows the last step of the cancel flow. It receives the chosen reason and any free-text reason
 * as intent extras. It greets the user and shows the premium expiry date, then offers three exits.
 * Keep plan sends a request through `HomeViewModel` and goes to `HomeActivity` as a new task.
 * Confirm cancel sends both reasons inside a signed token through `PaymentViewModel`. Close
 * restarts `HomeActivity` with no request. The request buttons show the loader first, and
 * `onResume` hides it each time the screen comes back to the foreground.
 */
package level.game.view.activity.payment

import android.os.Bundle

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import app.data.model.ApiClient
import app.data.model.ApiServiceHolder

import app.base.BaseActivity

import app.binding.ActivityPaymentCancelMemeBinding
import app.binding.LoaderBinding
import app.binding.ToolbarBinding

import app.alerts.applyInsetListener
import app.alerts.nowPlusFiveMinutes
import app.alerts.setDebouncedClickListener
import app.alerts.startActivityFresh
import app.alerts.startActivityNewTask

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm

import kotlinx.coroutines.Dispatchers

import level.game.R
import level.game.view.activity.HomeActivity

import app.payment.PaymentCancelMemeObserver
import app.payment.PaymentCancelMemeResultObserver

import app.network.ApiRequestRunner

import app.viewmodel.FreeTrialActivationJob
import app.viewmodel.HomeViewModel
import app.viewmodel.PaymentViewModel
import app.viewmodel.SavePaymentCancelReasonJob
import app.viewmodel.ViewModelFactory

class PaymentCancelMemeActivity : BaseActivity() {

    lateinit var activityPaymentCancelMemeBinding: ActivityPaymentCancelMemeBinding
    lateinit var layoutToolbarBinding: ToolbarBinding
    lateinit var layoutLoaderBinding: LoaderBinding
    /**
     * Starts empty but is always overwritten in `onCreate`. The cancel button later sends it as a
     * JWT claim.
     */
    var selectedReason: String = ""
    var otherReason: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityPaymentCancelMemeBinding = ActivityPaymentCancelMemeBinding.inflate(layoutInflater)
        layoutToolbarBinding = activityPaymentCancelMemeBinding.layoutToolbar
        layoutLoaderBinding = activityPaymentCancelMemeBinding.layoutLoader
        setContentView(activityPaymentCancelMemeBinding.root)
        applyInsetListener(activityPaymentCancelMemeBinding.root, arrayListOf(activityPaymentCancelMemeBinding.mainLayout))

        trackPageVisit("Cancel Subscription Final", "Cancel Subscription Reason", "")

        // `getStringExtra` returns null for a missing extra, and `toString()` on a null `String?`
        // yields the text "null". So a missing reason is sent as "null", not as an empty string.
        selectedReason = intent?.getStringExtra("selectedReason").toString()
        otherReason = intent?.getStringExtra("otherReason").toString()

        // The name comes first, followed by the `payment49` string resource.
        activityPaymentCancelMemeBinding.txtName.text = "$userName, ${getString(R.string.payment49)}"
        activityPaymentCancelMemeBinding.txtExpiryDate.text = "${getString(R.string.payment51)} $premiumTill"

        layoutToolbarBinding.customBackBtn.setDebouncedClickListener {
            finish()
        }

        // Keep plan starts the request and then goes straight to `HomeActivity`. It does not wait
        // for `PaymentCancelMemeResultObserver` to get a result.
        activityPaymentCancelMemeBinding.btnKeepMyPlan.setDebouncedClickListener {
            layoutLoaderBinding.root.isVisible = true

            val viewModel = ViewModelProvider(
                this,
                ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
            ).get(
                HomeViewModel::class.java
            )

            nowPlusFiveMinutes()
            // This token carries `user_id` and `authToken`. The cancel token below uses the key
            // `uuid` for the same `userId`.
            val jwt = (Jwts.builder().claim("user_id", userId))
                .claim("auth_token", authToken)
                .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray()).compact()

            val daggerToken = "auth $jwt"

            // The result type here is `Resource<CommonResponse>`, while the cancel request uses
            // `Resource<Any?>`.
            ApiRequestRunner.execute<app.data.model.Resource<level.game.model.CommonResponse>>(
                Dispatchers.IO,
                { FreeTrialActivationJob(viewModel, daggerToken).load(this) }
            ).observe(this@PaymentCancelMemeActivity, PaymentCancelMemeResultObserver(this@PaymentCancelMemeActivity))

            trackButtonClick(buttonName = "Keep Subscription", pageName = "Cancel Subscription Final", componentName = "")

            startActivityNewTask(this@PaymentCancelMemeActivity, HomeActivity::class.java)
        }

        // In this handler the click is tracked before the loader and request. In keep plan it is
        // tracked after the request starts.
        activityPaymentCancelMemeBinding.btnCancelSubscription.setDebouncedClickListener {
            trackButtonClick(buttonName = "Cancel Subscription", pageName = "Cancel Subscription Final", componentName = "")

            layoutLoaderBinding.root.isVisible = true

            val viewModel = ViewModelProvider(
                this,
                ViewModelFactory(ApiServiceHolder(ApiClient.paymentApi))
            ).get(
                PaymentViewModel::class.java
            )

            nowPlusFiveMinutes()
            // The token embeds both reason strings, so the reasons travel inside the signed
            // payload rather than as separate request fields.
            val daggerToken = "auth " + Jwts.builder().claim("uuid", userId)
                .claim("selectedReason", selectedReason)
                .claim("otherReason", otherReason)
                .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray()).compact()

            ApiRequestRunner.execute<app.data.model.Resource<Any?>>(
                Dispatchers.IO,
                { SavePaymentCancelReasonJob(viewModel, daggerToken)(this) }
            ).observe(this, PaymentCancelMemeObserver(this))
        }

        // Close tracks nothing and sends no request. It only restarts home through
        // `startActivityFresh`.
        activityPaymentCancelMemeBinding.btnClose.setDebouncedClickListener {
            startActivityFresh(this@PaymentCancelMemeActivity, HomeActivity::class.java)
        }

        activityPaymentCancelMemeBinding.cardCancelSubscription.isVisible = true
        activityPaymentCancelMemeBinding.cardCancelSubscription.isVisible = true
    }

    /**
     * `onResume` hides the loader every time the screen resumes, including just after `onCreate`,
     * which does not show it here. This clears the loader left visible by a button when the user
     * returns to this screen.
     */
    override fun onResume() {
        super.onResume()

        layoutLoaderBinding.root.isVisible = false
    }

}
