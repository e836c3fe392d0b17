/*
 * Closes the OTP activity by calling finish when invoked.
 */
package onboarding

import level.game.view.activity.Onboarding.OnbGetOtpActivity

class FinishOtpAction(private val activity: OnbGetOtpActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }

}
