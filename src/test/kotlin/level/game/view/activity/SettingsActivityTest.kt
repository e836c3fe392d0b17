/*
 * The first test signs in, taps logout and checks two things: the login options screen starts with
 * FLAG_ACTIVITY_CLEAR_TASK, and both the stored user and the "islogin" flag are gone. The second
 * test opens settings as if from the side menu. It taps four rows and checks that each starts its
 * screen tagged "Settings". The terms row must then put a WebViewFragment in layoutWebFrame. That
 * fragment's URL is fetched over HTTP to check the page, and back must remove the fragment.
 */
package level.game.view.activity

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import level.game.R
import level.game.SessionRule
import level.game.session.SharePreferenceManager
import level.game.signIn
import level.game.tap
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.account.WebViewFragment
import app.data.model.ApiHost
import level.game.view.activity.myData.DeleteAccountActivity
import level.game.view.activity.myData.MyAccountActivity
import level.game.view.activity.payment.MySubscriptionActivity
import okhttp3.OkHttpClient
import okhttp3.Request

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @get:Rule val session = SessionRule()

    @Test
    fun logoutClearsTheSessionAndOpensTheLoginHub() {
        signIn(ApplicationProvider.getApplicationContext(), "logout@example.com")
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.rowLogout).tap()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(OnbLoginOptionsActivity::class.java.name, next.component!!.className)
        // With CLEAR_TASK set, the login screen starts in a new, empty task, so back cannot lead
        // into the signed-out settings screen.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val preferences = SharePreferenceManager.getInstance(screen)
        assertNull(preferences.getUserLogin())
        assertFalse(preferences.getBooleanValue("islogin"))
    }

    @Test
    fun rowsOpenTheirScreensAndTermsLoadFromTheBackend() {
        signIn(ApplicationProvider.getApplicationContext(), "rows@example.com")
        // The incoming "Side Menu" differs from the "Settings" each row must send, which shows the
        // screen sets imFrom itself instead of passing it through.
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, Intent().putExtra("imFrom", "Side Menu")).setup().get()
        for ((row, target) in listOf(R.id.rowMyAccount to MyAccountActivity::class.java, R.id.rowSubscription to MySubscriptionActivity::class.java,
                R.id.rowReferral to ReferralActivity::class.java, R.id.rowDelete to DeleteAccountActivity::class.java)) {
            screen.findViewById<View>(row).tap()
            val next = shadowOf(screen).nextStartedActivity
            // Comparing pairs checks the class and the extra in one assertion, and a failure
            // message shows both.
            assertEquals(target.name to "Settings", next.component!!.className to next.getStringExtra("imFrom"))
        }
        screen.findViewById<View>(R.id.rowTerms).tap()
        val page = screen.supportFragmentManager.findFragmentById(R.id.layoutWebFrame) as WebViewFragment
        val url = shadowOf(page.webView).lastLoadedUrl
        assertEquals(ApiHost.url("https://www.app.example/terms-and-conditions?source=app"), url)
        // Robolectric's WebView does not fetch pages, so the loaded URL is requested directly to
        // check what it serves.
        val html = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        assertTrue(html, html.contains("<h1>Terms and Conditions</h1>"))
        screen.onBackPressed()
        // Back only schedules the fragment transaction; idling the looper runs it before the frame
        // is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(screen.supportFragmentManager.findFragmentById(R.id.layoutWebFrame))
    }
}
