/*
 * Limited OTP resend that passes "1" to requestOtp where the other resend actions pass "0", then
 * restarts the timer.
 */
package onboarding

import app.alerts.showToast
import level.game.R
import level.game.view.activity.Onboarding.OnbGetOtpActivity

class ResendOtpVoiceAction(private val activity: OnbGetOtpActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            // Uses the activity's retryCount, the same field the other resend actions increment.
            if (retryCount < 4) {
                retryCount += 1
                requestOtp("1")
                startResendTimer()
            } else  showToast(this, getString(R.string.onb20))

        }
    }

}
