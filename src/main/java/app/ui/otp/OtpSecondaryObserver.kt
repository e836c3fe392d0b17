/*
 * Observes the secondary OTP check for OtpFragment. On success it hides the loader and picks a
 * toast based on the response's Status; only a Status that is neither empty nor "Failed" goes on
 * to verifySecondaryOtp. On error it reports errorData through ActivityApi and, while the fragment
 * is added, hides the loader and shows the no-internet notice once.
 */
package app.ui.otp

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.OTPSecondaryResponse

class OtpSecondaryObserver(private val fragment: OtpFragment) : Observer<Resource<*>?> {

    override fun onChanged(data: Resource<*>?) {
        data?.let { response ->
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    with(fragment) {
                        loaderLayout.visibility = View.GONE
                        val otpResponse = response.data as OTPSecondaryResponse?
                        if (otpResponse != null) {
                            // An empty Status toasts Details as text, "Failed" toasts the
                            // invalid-OTP message, and any other Status value is treated as
                            // verified.
                            if (otpResponse.Status == "") {
                                showToast(requireContext(),otpResponse.Details.toString())
                            } else if (otpResponse.Status == "Failed") {
                                showToast(requireContext(),"Please enter a valid OTP")
                            } else {
                                showToast(requireContext(),"Phone no. Verified Successfully")
                                verifySecondaryOtp()
                            }
                        }
                    }
                }
                ResourceStatus.ERROR -> {
                    data.errorData?.let {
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
