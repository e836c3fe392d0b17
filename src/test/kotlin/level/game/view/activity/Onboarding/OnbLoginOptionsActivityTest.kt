package level.game.view.activity.Onboarding

import android.app.Activity
import android.view.View
import level.game.R
import level.game.SessionRule
import level.game.tap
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
    private val hub by lazy { Robolectric.buildActivity(OnbLoginOptionsActivity::class.java).setup().get() }

    @Test
    fun phoneButtonOpensPhoneSignIn() {
        hub.findViewById<View>(R.id.btnPhoneSignIn).tap()
        val next = shadowOf(hub).nextStartedActivity
        assertEquals(OnbSignInWithEmailPhoneActivity::class.java.name, next.component!!.className)
        assertEquals("imFromobile", next.getStringExtra("imFor"))
        assertEquals("imFromobile", SharePreferenceManager.getInstance(hub).getStringValue("loginVia"))
    }

    @Test
    fun googleSignInWithoutAnAccountStaysOnTheHub() {
        hub.findViewById<View>(R.id.btnGoogleSignIn).tap()
        val signIn = shadowOf(hub).nextStartedActivityForResult
        assertEquals(hub.SIGN_IN_REQUEST_CODE, signIn.requestCode)
        shadowOf(hub).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        assertEquals(hub.getString(R.string.onbGoogleSignInFailed), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, hub.layoutLoaderBinding.root.visibility)
        assertEquals("ThirdPartyLogin", SharePreferenceManager.getInstance(hub).getStringValue("loginVia"))
    }
}
