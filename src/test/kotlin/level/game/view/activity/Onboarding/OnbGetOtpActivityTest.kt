/*
 * Drives the OTP sign-in step against the test backend, whose lastOtp returns the last code it
 * issued for a login. open() launches the screen with the mode, login and dial code, then waits
 * until a code was issued and the OTP fragment holds a session id. submit() types a code, taps
 * verify, waits for the loader to hide and returns whatever was started. The tests cover a new
 * phone user, a wrong code, an already onboarded user and the resend limit.
 */
package level.game.view.activity.Onboarding

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ui.otp.OtpFragment
import backend.BackendServer
import level.game.R
import level.game.SessionRule
import level.game.signIn
import level.game.tap
import level.game.view.activity.HomeActivity
import level.game.waitFor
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
class OnbGetOtpActivityTest {
    @get:Rule val session = SessionRule()

    /** Opens the OTP step as the sign-in screen does (EmailOtpExtrasSetter / PhoneOtpExtrasSetter) and waits for the code. */
    private fun open(mode: String, login: String, dial: String = ""): OnbGetOtpActivity {
        val screen = Robolectric.buildActivity(OnbGetOtpActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
            OnbGetOtpActivity::class.java).putExtra("imFor", mode).putExtra("loginId", login).putExtra("countryCode", dial)).setup().get()
        // Both conditions must hold before submitting: the backend has issued a code, and the
        // fragment has received its session id.
        waitFor { BackendServer.lastOtp(login) != null && otp(screen).sessionId.isNotEmpty() }
        return screen
    }

    /**
     * The cast throws if the container holds anything other than an OtpFragment.
     */
    private fun otp(screen: OnbGetOtpActivity) = screen.supportFragmentManager.findFragmentById(R.id.otpFragmentContainer) as OtpFragment

    private fun submit(screen: OnbGetOtpActivity, code: String): Intent? {
        otp(screen).etpinview.setText(code)
        otp(screen).requireView().findViewById<View>(R.id.btnVerifyOtp).tap()
        // Returns null when verification started no screen, as happens with a wrong code.
        waitFor { otp(screen).loaderLayout.visibility == View.GONE }
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun sentCodeSignsTheNewPhoneUserInAndOpensTheQuestions() {
        // The mode string must match, letter for letter, the value the screen compares against.
        val screen = open("imFromobile", "9876543210", "+91")
        val next = submit(screen, BackendServer.lastOtp("9876543210")!!)!!
        assertEquals(OnbQuestionsActivity::class.java.name, next.component!!.className)
        assertEquals("imFromobile", next.getStringExtra("loginFrom"))
        assertEquals("9876543210", SharePreferenceManager.getInstance(screen).getUserLogin()!![0].contact_number)
    }

    @Test
    fun wrongCodeIsRefused() {
        val screen = open("imForEmail", "new.user@example.com")
        // The wrong code is the issued code plus one, kept to six digits: 123456 becomes 123457
        // and 999999 wraps to 000000. It therefore always differs from the real code.
        assertNull(submit(screen, "%06d".format((BackendServer.lastOtp("new.user@example.com")!!.toInt() + 1) % 1_000_000)))
        assertEquals("OTP Mismatch", ShadowToast.getTextOfLatestToast())
        // A refused code leaves no user record stored.
        assertNull(SharePreferenceManager.getInstance(screen).getUserLogin())
    }

    @Test
    fun onboardedUserGoesHome() {
        signIn(ApplicationProvider.getApplicationContext(), "known@example.com")
        // Clearing preferences removes the local sign-in while the backend still knows the user as
        // onboarded, so the OTP flow must learn that from the server.
        SharePreferenceManager.instance!!.prefs!!.edit().clear().commit()
        val screen = open("imForEmail", "known@example.com")
        submit(screen, BackendServer.lastOtp("known@example.com")!!)
        // Opening Home can take a further asynchronous step after the loader hides, so the test
        // waits for a started Intent before taking it.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(true, SharePreferenceManager.getInstance(screen).getBooleanValue("islogin"))
    }

    @Test
    fun resendSendsANewCodeUpToFourTimes() {
        val screen = open("imForEmail", "again@example.com")
        // The session id changes with each successful resend, so the wait confirms a new code was
        // requested before the next tap.
        repeat(4) {
            val session = otp(screen).sessionId
            screen.getOnbGetOtpBinding().txtResendOtp.tap()
            waitFor { otp(screen).sessionId != session }
        }
        // The fifth tap is refused with the limit toast.
        screen.getOnbGetOtpBinding().txtResendOtp.tap()
        assertEquals(screen.getString(R.string.onb20), ShadowToast.getTextOfLatestToast())
    }
}
