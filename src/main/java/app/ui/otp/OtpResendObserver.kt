/*
 * Observes the result of an OTP request for OtpFragment. On success it hides the loader and passes
 * the payload to handleOtpResponse. On error it reports errorData through ActivityApi; if the
 * fragment is still added, it also hides the loader and shows the no-internet notice once. Null
 * values and any other status are ignored.
 */
package app.ui.otp

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CommonResponseOTP

class OtpResendObserver(  private val fragment: OtpFragment
) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        value?.let { response ->
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    with(fragment ) {
                        loaderLayout.visibility = View.GONE
                        // The cast throws ClassCastException if the payload is a non-null object
                        // of another type; a null payload is passed on as null.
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
