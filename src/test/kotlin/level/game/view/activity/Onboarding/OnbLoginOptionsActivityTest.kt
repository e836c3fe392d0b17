/*
 * Tests the sign-in options hub, which each test builds on first use through the lazy hub
 * property. The phone button opens the e-mail/phone screen in phone mode and records loginVia. The
 * Google button starts the account picker for a result. googleSignIn hands back a chosen account
 * as that result and waits for the screen the hub opens next. A cancelled result keeps the user on
 * the hub with a toast.
 */
package level.game.view.activity.Onboarding

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import android.view.View
import level.game.R
import level.game.SessionRule
import level.game.signIn
import level.game.tap
import level.game.view.activity.HomeActivity
import level.game.waitFor
import level.game.session.SharePreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OnbLoginOptionsActivityTest {
    @get:Rule val session = SessionRule()
    /**
     * JUnit makes a new test-class instance for each test, and lazy delays the build until the
     * test body runs, after the session rule's setup.
     */
    private val hub by lazy { Robolectric.buildActivity(OnbLoginOptionsActivity::class.java).setup().get() }

    @Test
    fun phoneButtonOpensPhoneSignIn() {
        hub.findViewById<View>(R.id.btnPhoneSignIn).tap()
        val next = shadowOf(hub).nextStartedActivity
        assertEquals(OnbSignInWithEmailPhoneActivity::class.java.name, next.component!!.className)
        assertEquals("imFromobile", next.getStringExtra("imFor"))
        // The mode is kept in preferences as well as in the Intent.
        assertEquals("imFromobile", SharePreferenceManager.getInstance(hub).getStringValue("loginVia"))
    }

    @Test
    fun googleSignInWithoutAnAccountStaysOnTheHub() {
        hub.findViewById<View>(R.id.btnGoogleSignIn).tap()
        val signIn = shadowOf(hub).nextStartedActivityForResult
        assertEquals(hub.SIGN_IN_REQUEST_CODE, signIn.requestCode)
        // A cancelled result with no data goes through the failure path.
        shadowOf(hub).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        assertEquals(hub.getString(R.string.onbGoogleSignInFailed), ShadowToast.getTextOfLatestToast())
        // The loader is hidden again after the failure.
        assertEquals(View.GONE, hub.layoutLoaderBinding.root.visibility)
        // loginVia is set as soon as Google is chosen, so it remains even when sign-in fails.
        assertEquals("ThirdPartyLogin", SharePreferenceManager.getInstance(hub).getStringValue("loginVia"))
    }

    /** The Google account picker (the stand-in for Play services) hands back [email]; returns the screen opened next. */
    private fun googleSignIn(email: String): Intent {
        hub.findViewById<View>(R.id.btnGoogleSignIn).tap()
        // receiveResult matches this Intent to its pending request, so the result is delivered as
        // the picker's answer.
        val picker = shadowOf(hub).nextStartedActivity
        shadowOf(hub).receiveResult(picker, Activity.RESULT_OK, Intent()
            .putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(Account(email, "com.google"))))
        // Sign-in with the backend runs asynchronously, so the test waits for the next screen to
        // be started.
        waitFor { shadowOf(hub).peekNextStartedActivity() != null }
        return shadowOf(hub).nextStartedActivity
    }

    @Test
    fun newGoogleUserIsLoggedInAndAnswersTheQuestions() {
        val next = googleSignIn("g.new@example.com")
        assertEquals(OnbQuestionsActivity::class.java.name, next.component!!.className)
        assertEquals("ThirdPartyLogin", next.getStringExtra("loginFrom"))
        assertEquals("g.new@example.com", SharePreferenceManager.getInstance(hub).getUserLogin()!![0].email)
    }

    @Test
    fun onboardedGoogleUserGoesHome() {
        signIn(ApplicationProvider.getApplicationContext(), "g.known@example.com")
        // Clearing preferences makes the hub sign in again; the backend still has this user as
        // onboarded, so Home opens instead of the questions.
        SharePreferenceManager.instance!!.prefs!!.edit().clear().commit()
        assertEquals(HomeActivity::class.java.name, googleSignIn("g.known@example.com").component!!.className)
    }
}
