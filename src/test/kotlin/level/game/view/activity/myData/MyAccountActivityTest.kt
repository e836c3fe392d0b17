/*
 * Checks MyAccountActivity opened from the side menu after an e-mail sign-in. The first test edits
 * the name, then answers the screen's image-picker request with a made result, and after each step
 * watches the stored user in SharePreferenceManager until the server's reply lands there. The
 * second test verifies a secondary phone through OtpFragment: it reads the issued code from
 * BackendServer.lastOtp, sends a wrong code first and then the right one, and rebuilds the screen
 * from the Intent it starts again.
 */
package level.game.view.activity.myData

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ui.otp.OtpFragment
import backend.BackendServer
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.io.File
import level.game.R
import level.game.SessionRule
import level.game.session.SharePreferenceManager
import level.game.signIn
import level.game.tap
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The account screen as the home side menu's profile row opens it, for a user signed in by e-mail. */
@RunWith(RobolectricTestRunner::class)
class MyAccountActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun open(): MyAccountActivity {
        signIn(app, "ann@example.com")
        return Robolectric.buildActivity(MyAccountActivity::class.java,
            Intent(app, MyAccountActivity::class.java).putExtra("imFrom", "Side Menu")).setup().get()
    }

    /**
     * The first stored user; the !! fails the test when no user is stored.
     */
    private fun storedUser() = SharePreferenceManager.getInstance(app).getUserLogin()!![0]

    @Test
    fun showsTheProfileAndSavesANewNameAndPicture() {
        val b = open().myAccountBinding
        // The primary field shows the e-mail used to sign in, and with an e-mail as primary the
        // secondary mobile row is visible.
        assertEquals("ann@example.com", b.etPrimaryMailOrMobile.text.toString())
        assertEquals(View.VISIBLE, b.layoutSecondaryMobile.visibility)
        b.txtName.setText("Ann Lee")
        b.btnSave.tap()
        // Saving is complete once the stored profile carries the new name.
        waitFor { storedUser().name == "Ann Lee" }
        b.btnChangeImage.tap()
        // The binding's root context is the activity itself, which the shadow calls below need.
        val screen = b.root.context as MyAccountActivity
        // A real 4×4 JPEG, so the picked file can be decoded.
        val picked = File(app.cacheDir, "me.jpg").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // The picked image as a plain path: Robolectric's image decoder can't open file:// URIs on SDK 35.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse(picked.path)))
        // The stored image_url must point under /media/profile/; orEmpty keeps the check false
        // while it is still null.
        waitFor { storedUser().image_url.orEmpty().contains("/media/profile/") }
    }

    @Test
    fun aSecondPhoneIsVerifiedByItsCodeAndAWrongCodeIsRefused() {
        val screen = open()
        val b = screen.myAccountBinding
        // A valid example mobile number for whichever country the picker has selected, so the
        // number fits that country's format.
        val phone = PhoneNumberUtil.getInstance().getExampleNumberForType(b.ccp.selectedCountryNameCode,
            PhoneNumberUtil.PhoneNumberType.MOBILE).nationalNumber.toString()
        b.etSecondaryMobile.setText(phone)
        b.btnVerify.tap()
        // After Verify, OtpFragment is expected in layoutFragmentSubView.
        waitFor { screen.supportFragmentManager.findFragmentById(R.id.layoutFragmentSubView) is OtpFragment }
        val otp = screen.supportFragmentManager.findFragmentById(R.id.layoutFragmentSubView) as OtpFragment
        // The code the backend issued for this number; the !! fails the test if none was issued.
        val code = BackendServer.lastOtp(phone)!!
        // A wrong code that can never equal the real one: "111111" when the code is "000000",
        // otherwise "000000".
        otp.etpinview.setText(if (code == "000000") "111111" else "000000")
        otp.requireView().findViewById<View>(R.id.btnVerifyOtp).tap()
        waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.onbOtpInvalid) }
        // After a wrong code the fragment stays open for another try.
        assertTrue(otp.isAdded)
        otp.etpinview.setText(code)
        otp.requireView().findViewById<View>(R.id.btnVerifyOtp).tap()
        // My Account opens again with the profile the server now holds: the phone shows as verified.
        waitFor { screen.isFinishing }
        assertEquals("Phone no. Verified Successfully", ShadowToast.getTextOfLatestToast())
        // The Intent the finishing screen started is replayed into a new screen, which loads the
        // profile again.
        val again = Robolectric.buildActivity(MyAccountActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, again.myAccountBinding.layoutSecondaryDetailsVerified.visibility)
        // Once verified, the verify row is gone.
        assertEquals(View.GONE, again.myAccountBinding.layoutVerify.visibility)
    }
}
