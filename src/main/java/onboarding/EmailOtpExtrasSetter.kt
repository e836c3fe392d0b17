package onboarding

import android.os.Bundle
import level.game.view.activity.Onboarding.OnbSignInWithEmailPhoneActivity

/**
 * Extras for the OTP screen when signing in by email: the mode and the address the code goes to.
 */
internal class EmailOtpExtrasSetter(private val activity: OnbSignInWithEmailPhoneActivity) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // "imForEmail" tells the OTP screen that loginId is an email address, not a phone number.
        bundle.putString("imFor", "imForEmail")
        bundle.putString("loginId", activity.userEmail)
    }
}
