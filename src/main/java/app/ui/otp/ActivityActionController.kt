package app.ui.otp

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.R
import level.game.model.OTPSecondaryResponse

/**
 * Takes the check of the code sent to a second email address; as OtpSecondaryObserver does for a
 * second phone number, "Failed" means a wrong code and any other status a verified address.
 */
class ActivityActionController(private val fragment: OtpFragment) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        // A null emission is ignored.
        value ?: return
        when (value.status) {
            ResourceStatus.SUCCESS -> with(fragment) {
                loaderLayout.visibility = View.GONE
                // If SUCCESS carries no body, the loader is hidden and nothing else happens.
                val otpResponse = value.data as OTPSecondaryResponse? ?: return
                // An empty Status gives no verdict, so the server's Details text is shown instead.
                when (otpResponse.Status) {
                    "" -> showToast(requireContext(), otpResponse.Details)
                    "Failed" -> showToast(requireContext(), getString(R.string.onbOtpInvalid))
                    else -> {
                        showToast(requireContext(), getString(R.string.onbEmailVerified))
                        verifySecondaryOtp()
                    }
                }
            }

            ResourceStatus.ERROR -> {
                // The error is reported even when the fragment is detached. Views and
                // requireActivity are touched only while it is added, because requireActivity
                // throws otherwise.
                value.errorData?.let { ActivityApi.sendFragmentErrorEmail(it, fragment) }
                if (fragment.isAdded) {
                    fragment.loaderLayout.visibility = View.GONE
                    showNoInternetOnce(fragment.requireActivity())
                }
            }

            else -> {}
        }
    }
}
