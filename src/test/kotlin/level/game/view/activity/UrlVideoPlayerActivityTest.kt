/*
 * Opens the player screen with a URL and a title, then checks which view shows the content. An mp4
 * URL with an empty title must appear in the PlayerView, whose current media item carries exactly
 * that URL. The terms URL with the title "Terms and Conditions" must load in the WebView as mapped
 * by ApiHost.url. That page is then fetched over HTTP to check its heading.
 */
package level.game.view.activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.data.model.ApiHost
import com.google.android.exoplayer2.ui.PlayerView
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

/** The side menu's guide video plays in the player; the login screen's terms link shows the terms page instead. */
@RunWith(RobolectricTestRunner::class)
class UrlVideoPlayerActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun open(url: String, title: String) = Robolectric.buildActivity(UrlVideoPlayerActivity::class.java,
        Intent(app, UrlVideoPlayerActivity::class.java).putExtra("url", url).putExtra("title", title)).setup().get()

    @Test
    fun guideVideoPlaysInThePlayer() {
        // The percent-encoded space stays in the expected string, so any re-encoding by the player
        // fails the comparison.
        val url = "https://v3.cdn.media.example/guide/Untitled%20(3).mp4"
        val player = open(url, "").findViewById<PlayerView>(R.id.playerView)
        assertEquals(View.VISIBLE, player.visibility)
        // localConfiguration is only present on a media item built from a URI, so the chain fails
        // if the player was given nothing to play.
        assertEquals(url, player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun termsLinkShowsTheTermsPageFromTheBackend() {
        val url = "https://www.calmapp.example/terms-and-conditions?source=mobileapp"
        val web = open(url, "Terms and Conditions").findViewById<WebView>(R.id.webView)
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals(ApiHost.url(url), shadowOf(web).lastLoadedUrl)
        // Robolectric's WebView only records the URL, so the same mapped URL is fetched here to
        // check the served page.
        val html = OkHttpClient().newCall(Request.Builder().url(ApiHost.url(url)).build()).execute().use { it.body!!.string() }
        assertTrue(html, html.contains("<h1>Terms and Conditions</h1>"))
    }
}
