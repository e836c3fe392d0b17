package onboarding

import android.os.Bundle
import level.game.view.activity.Onboarding.OnbSignInWithEmailPhoneActivity

/**
 * Extras for the OTP screen when signing in by phone: the mode, the national number and the
 * picker's dialling code (e.g. "+91"), which are sent separately.
 */
internal class PhoneOtpExtrasSetter(private val activity: OnbSignInWithEmailPhoneActivity) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFor", "imFromobile")
        bundle.putString("loginId", activity.userPhone)
        // The dialling code travels apart from loginId, e.g. "+91" next to a national number, not
        // joined into one string.
        bundle.putString("countryCode", activity.dialCode)
    }
}
