/*
 * Shows the first screen of the subscription-cancel flow. It sets up the layout and shows the
 * loader, then sends a stats request in the background. It builds the signed `daggerToken` before
 * that request starts, and hands the result to `PaymentCancelStatsObserver` together with this
 * activity. The screen offers two onward routes: changing the plan opens `PaymentPageActivity`
 * with `CancelSubscriptionBundleInitializer` extras, and cancelling opens
 * `PaymentCancelReasonSelectionActivity`. The back button simply finishes.
 */
package level.game.view.activity.payment

import android.os.Bundle

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import app.data.model.ApiClient
import app.data.model.ApiServiceHolder

import app.base.BaseActivity

import app.binding.ActivityPaymentCancelBinding
import app.binding.LoaderBinding
import app.binding.ToolbarBinding

import app.alerts.applyInsetListener
import app.alerts.nowPlusFiveMinutes
import app.alerts.setDebouncedClickListener
import app.alerts.startActivity
import app.alerts.startActivityWithExtras

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm

import kotlinx.coroutines.Dispatchers

import level.game.session.SharePreferenceManager

import app.payment.PaymentCancelStatsObserver

import app.network.ApiRequestRunner

import app.viewmodel.CancelPaymentStatsJob
import app.viewmodel.PaymentViewModel
import app.viewmodel.ViewModelFactory

class PaymentCancelActivity : BaseActivity() {

    lateinit var activityPaymentCancelBinding: ActivityPaymentCancelBinding
    lateinit var layoutToolbarBinding: ToolbarBinding
    lateinit var layoutLoaderBinding: LoaderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityPaymentCancelBinding = ActivityPaymentCancelBinding.inflate(layoutInflater)
        layoutToolbarBinding = activityPaymentCancelBinding.layoutToolbar
        layoutLoaderBinding = activityPaymentCancelBinding.layoutLoader
        setContentView(activityPaymentCancelBinding.root)
        applyInsetListener(activityPaymentCancelBinding.root, arrayListOf(activityPaymentCancelBinding.mainLayout))

        trackPageVisit("Cancel Subscription", "My Subscription", "")
        // The loader is shown before the request starts, and nothing in this activity hides it
        // again.
        layoutLoaderBinding.root.isVisible = true
        // The provider is scoped to this activity, so a configuration change returns the same
        // `PaymentViewModel`. The factory wraps the payment API, not the main API.
        val viewModel = ViewModelProvider(
            this,
            ViewModelFactory(ApiServiceHolder(ApiClient.paymentApi))
        ).get(
            PaymentViewModel::class.java
        )

        nowPlusFiveMinutes()
        // Auth header: HS256-signed JWT carrying the user id
        val daggerToken = "auth " + Jwts.builder().claim("user_id", userId)
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray()).compact()

        // The job runs on the IO dispatcher. Its result is observed with this activity as the
        // lifecycle owner, so the observer only gets updates while the activity's lifecycle allows
        // it.
        ApiRequestRunner.execute<app.data.model.Resource<Any?>>(
            Dispatchers.IO,
            { CancelPaymentStatsJob(viewModel, daggerToken).run(this) }
        ).observe(this, PaymentCancelStatsObserver(this))

        // The shared preference singleton is created lazily on first use. The `!!` below relies on
        // the instance having been assigned here if it was null.
        if (SharePreferenceManager.instance == null) {
            SharePreferenceManager.instance = SharePreferenceManager(this)
        }
        val pref = SharePreferenceManager.instance!!

        pref.getStringValue("streakCount")

        activityPaymentCancelBinding.cardCancelSubscription.isVisible = true
        activityPaymentCancelBinding.cardChangeMyPlan.isVisible = true

        // `userName` comes from `BaseActivity` and is inserted as is, with no check for an empty
        // name.
        activityPaymentCancelBinding.txtName.text = "Hey, $userName"

        layoutToolbarBinding.customBackBtn.setDebouncedClickListener {
            finish()
        }

        // Changing the plan goes to the payment page with extras, while cancelling below opens the
        // reason screen with none.
        activityPaymentCancelBinding.btnChangeMyPlan.setDebouncedClickListener {
            startActivityWithExtras(
                this@PaymentCancelActivity, PaymentPageActivity::class.java, CancelSubscriptionBundleInitializer
            )
        }

        activityPaymentCancelBinding.btnCancelSubscription.setDebouncedClickListener {
            startActivity(
                this@PaymentCancelActivity,
                PaymentCancelReasonSelectionActivity::class.java
            )
        }
    }

}
