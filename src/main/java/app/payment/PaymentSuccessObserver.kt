/*
 * Completes a purchase on the payment page once the server saves it. A response whose status
 * equals "success" stores the returned user under the "userDate" preference key, hides the loader,
 * closes the page and opens PaymentSuccessActivity. Any other success body, including null, hides
 * the loader and shows the paywall_failed string in a toast. Errors report the error data and show
 * the no-internet alert.
 */
package app.payment

import app.alerts.EmptyBundleInit
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.alerts.startActivityWithExtras
import android.view.View
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import level.game.R
import level.game.model.PaymentSuccessSaveResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.payment.PaymentPageActivity
import level.game.view.activity.payment.PaymentSuccessActivity
import app.data.model.Resource
import app.data.model.ResourceStatus

internal class PaymentSuccessObserver(private val activity: PaymentPageActivity) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        val resource = value ?: return

        activity.apply {
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val paymentSuccessResponse = resource.data as PaymentSuccessSaveResponse?
                    if (paymentSuccessResponse != null && paymentSuccessResponse.status == "success") {
                        val sharedPreferenceManager = SharePreferenceManager.getInstance(this)
                        sharedPreferenceManager.saveUserLogin("userDate", paymentSuccessResponse.data.user)

                        // Hide loader
                        layoutLoaderBinding.root.visibility = View.GONE
                        // finish() only schedules the page's destruction, so the startActivity
                        // call below still runs from this activity and the success page replaces
                        // it in the back stack.
                        finish()

                        // Navigate to Success Page
                        startActivityWithExtras(this, PaymentSuccessActivity::class.java, EmptyBundleInit)
                    } else {
                        // Hide loader and tell the user the payment was not saved
                        layoutLoaderBinding.root.visibility = View.GONE
                        showToast(this, getString(R.string.paywall_failed))
                    }
                }

                ResourceStatus.ERROR -> {
                    val error = resource.errorData
                    error?.let { ActivityApi.sendErrorEmail(it, this) }
                    showNoInternetOnce(this)
                }

                else -> {}
            }
        }
    }
}
