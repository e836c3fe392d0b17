/*
 * Reacts to the result of saving a payment-cancellation reason on the meme screen. A successful,
 * non-null response opens the Google Play subscriptions page through an ACTION_VIEW intent. An
 * error reports the error data, hides the loader and shows the no-internet alert. Loading and any
 * other states are ignored.
 */
package app.payment

import app.alerts.showNoInternetOnce
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import level.game.model.PaymentCancelSaveReasonResponse
import level.game.view.activity.payment.PaymentCancelMemeActivity
import app.data.model.Resource
import app.data.model.ResourceStatus

internal class PaymentCancelMemeObserver(private val activity: PaymentCancelMemeActivity) : Observer<Resource<*>?> {

    override fun onChanged(value: Resource<*>?) {
        // A null emission is dropped before any UI is touched.
        val resource = value ?: return

        activity.apply {
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    // A null body on success opens nothing.
                    val paymentCancelSaveReasonResponse = resource.data as PaymentCancelSaveReasonResponse?
                    paymentCancelSaveReasonResponse?.let {
                        activity.startActivity(
                            Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/account/subscriptions"))
                        )
                    }

                }

                ResourceStatus.ERROR -> {
                    val error = resource.errorData
                    error?.let { ActivityApi.sendErrorEmail(it, activity) }
                    layoutLoaderBinding.root.visibility = View.GONE
                    showNoInternetOnce(activity)
                }
                else -> {}
            }
        }
    }
}
