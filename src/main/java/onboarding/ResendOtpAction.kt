/*
 * Hides the resend link and then, while under the retry limit, requests another OTP with "0" and
 * restarts the resend timer; past the limit it shows a toast.
 */
package onboarding

import android.view.View
import app.alerts.showToast
import level.game.R
import level.game.view.activity.Onboarding.OnbGetOtpActivity

class ResendOtpAction(private val activity: OnbGetOtpActivity) : () -> Unit {
    override fun invoke() {
        activity.getOnbGetOtpBinding().txtResendOtp.visibility = View.GONE

        with(activity) {
            // Example: at 3 the count rises to 4 and an OTP is requested; the next tap only
            // toasts.
            if (retryCount < 4) {
                retryCount += 1
                requestOtp("0")
                startResendTimer()
            } else  showToast(this, getString(R.string.onb20))

        }
    }


}
