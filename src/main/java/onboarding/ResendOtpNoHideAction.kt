/*
 * Same limited OTP resend with "0" and a timer restart, but it leaves the resend link's visibility
 * unchanged.
 */
package onboarding

import app.alerts.showToast
import level.game.R
import level.game.view.activity.Onboarding.OnbGetOtpActivity

class ResendOtpNoHideAction(private val activity: OnbGetOtpActivity) : () -> Unit{
    override fun invoke() {
        with(activity) {
            // A count of 4 or more only shows the onb20 toast.
            if (retryCount < 4) {
                retryCount += 1
                requestOtp("0")
                startResendTimer()
            } else  showToast(this, getString(R.string.onb20))

        }
    }

}
