/*
 * Handles the final result of the cancellation flow on the meme screen. Both outcomes end at
 * HomeActivity, started as a new task. On success it toasts the server's message before
 * navigating. On error it first reports the error data, hides the loader and shows the no-internet
 * alert.
 */
package app.payment

import app.alerts.EmptyBundleInitAlt
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.alerts.startActivityNewTask
import android.view.View
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import level.game.model.CommonResponse
import level.game.view.activity.HomeActivity
import level.game.view.activity.payment.PaymentCancelMemeActivity
import app.data.model.Resource
import app.data.model.ResourceStatus

internal class PaymentCancelMemeResultObserver(private val activity: PaymentCancelMemeActivity) : Observer<Resource<*>?> {

    override fun onChanged(value: Resource<*>?) {
        val resource = value ?: return

        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // If the success body is null, nothing happens: there is no toast and no
                // navigation.
                val commonResponse = resource.data as CommonResponse?
                commonResponse?.let {
                    showToast(activity, it.message)
                    startActivityNewTask(activity, HomeActivity::class.java, EmptyBundleInitAlt)
                }
            }

            ResourceStatus.ERROR -> {
                val error = resource.errorData
                error?.let { ActivityApi.sendErrorEmail(it, activity) }
                activity.layoutLoaderBinding.root.visibility = View.GONE
                showNoInternetOnce(activity)
                // This runs in the error branch after the alert call, so errors also leave this
                // screen.
                startActivityNewTask(activity, HomeActivity::class.java, EmptyBundleInitAlt)
            }

            else -> {}
        }
    }
}
