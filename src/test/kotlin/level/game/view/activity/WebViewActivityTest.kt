/*
 * Builds the web screen with the extras FaqExtras writes for the localized FAQ title. The toolbar
 * must show that title, and the loaded URL must start with the "level.api.base" system property.
 * Fetching that URL must return a page with a known FAQ question.
 */
package level.game.view.activity

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import level.game.R
import level.game.SessionRule
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The FAQ page as the home FAQ tile opens it (HomeActivity.navigateByTitle with FaqExtras). */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @get:Rule val session = SessionRule()

    @Test
    fun faqTileLoadsTheBackendsFaqPageUnderItsTitle() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val title = app.getString(R.string.faq)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtras(android.os.Bundle().also { FaqExtras(title)(it) })).setup().get()
        assertEquals(title, screen.binding.toolbar.pageTitleText.text.toString())
        val url = shadowOf(screen.binding.webView).lastLoadedUrl
        // The !! makes the test fail at once if the property is not set for the run.
        assertTrue(url, url.startsWith(System.getProperty("level.api.base")!!))
        val html = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        assertTrue(html, html.contains("Can I cancel any time?"))
    }
}
