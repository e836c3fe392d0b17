/*
 * Observes the phone OTP verification result for OtpFragment. On success it hides the loader and
 * hands the payload to handleOtpResponse. On error it reports errorData through ActivityApi; if
 * the fragment is still added, it also hides the loader and shows the no-internet notice once.
 * Other statuses and null values do nothing.
 */
package app.ui.otp

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CommonResponseOTP

class OtpVerifyObserver(private val fragment: OtpFragment) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        value?.let { response ->
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    with(fragment) {
                        loaderLayout.visibility = View.GONE
                        // A non-null payload of any other type makes this cast throw
                        // ClassCastException.
                        handleOtpResponse(response.data as CommonResponseOTP?)
                    }
                }

                ResourceStatus.ERROR -> {
                    value.errorData?.let {
                        ActivityApi.sendFragmentErrorEmail(it, fragment)
                    }
                    if(fragment.isAdded){
                        fragment.loaderLayout.visibility = View.GONE
                        showNoInternetOnce(fragment.requireActivity())
                    }
                }

                else -> {}
            }
        }
    }
}
