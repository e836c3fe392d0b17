/*
 * Tests the sign-in entry screen in its two modes, chosen by the imFor extra: "imFromobile" for a
 * phone number and "imForEmail" for an email. A valid phone number must start the OTP screen
 * carrying the mode, the number and the dialing code, and must be saved as userPhone. Empty or
 * malformed entries must raise that mode's error toast and start nothing.
 */
package level.game.view.activity.Onboarding

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.i18n.phonenumbers.PhoneNumberUtil
import level.game.R
import level.game.SessionRule
import level.game.tap
import level.game.session.SharePreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OnbSignInWithEmailPhoneActivityTest {
    @get:Rule val session = SessionRule()

    private fun open(mode: String) = Robolectric.buildActivity(OnbSignInWithEmailPhoneActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), OnbSignInWithEmailPhoneActivity::class.java).putExtra("imFor", mode))
        .setup().get()

    @Test
    fun validPhoneNumberGoesToTheOtpScreen() {
        val screen = open("imFromobile")
        val b = screen.onbSignInWithEmailPhoneBinding
        // The number is libphonenumber's example for the picker's selected region, so it is valid
        // for whichever country the picker starts on. Only the national part is typed, because the
        // dialing code is checked separately as countryCode.
        val national = PhoneNumberUtil.getInstance().getExampleNumber(b.ccp.selectedCountryNameCode).nationalNumber.toString()
        b.editTextPhoneNumber.setText(national)
        b.btnGetOTP.tap()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(OnbGetOtpActivity::class.java.name, next.component!!.className)
        assertEquals("imFromobile", next.getStringExtra("imFor"))
        assertEquals(national, next.getStringExtra("loginId"))
        assertEquals(b.ccp.selectedCountryCodeWithPlus, next.getStringExtra("countryCode"))
        assertEquals(national, SharePreferenceManager.getInstance(screen).getStringValue("userPhone"))
    }

    @Test
    fun emptyOrMalformedEntriesAreRefused() {
        val email = open("imForEmail")
        // Each entry is tried in turn on the same screen: blank, missing domain, and missing @
        // sign.
        for (entry in listOf("", "name@", "name.example.com")) {
            email.onbSignInWithEmailPhoneBinding.editTextEmail.setText(entry)
            email.onbSignInWithEmailPhoneBinding.btnGetOTP.tap()
            // Refused email entries show the onb3 message, while refused phone entries show onb2.
            assertEquals(email.getString(R.string.onb3), ShadowToast.getTextOfLatestToast())
        }
        // This is null only if none of the three refused entries started a screen.
        assertNull(shadowOf(email).nextStartedActivity)
        val phone = open("imFromobile")
        // The phone cases are blank, two digits, and letters.
        for (entry in listOf("", "12", "abc")) {
            phone.onbSignInWithEmailPhoneBinding.editTextPhoneNumber.setText(entry)
            phone.onbSignInWithEmailPhoneBinding.btnGetOTP.tap()
            assertEquals(phone.getString(R.string.onb2), ShadowToast.getTextOfLatestToast())
        }
        assertNull(shadowOf(phone).nextStartedActivity)
    }
}
