/*
 * Resends the OTP with the loader shown and restarts the timer while retryCount is below four;
 * beyond that it only toasts onb20.
 */
package app.ui.otp

import app.alerts.showToast
import level.game.R

class ResendOtpAction(private val fragment: OtpFragment) : () -> Unit {
    override fun invoke()= with(fragment) {
        // From 0, calls one through four raise retryCount to 4; the fifth call only shows the
        // toast.
        if (retryCount < 4) {
            retryCount++
            showLoaderAndSend()
            startResendTimer()
        } else showToast(requireContext(), getString(R.string.onb20))
    }
}
