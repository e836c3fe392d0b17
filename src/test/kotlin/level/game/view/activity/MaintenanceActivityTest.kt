/*
 * Covers the screen shown when content cannot load. It is opened with no active network and with a
 * message and a source in its extras. With source Internet it shows the offline title, the
 * message, a bundled HTML page and a My Downloads button, and a first back press only shows a
 * toast. With source Maintenance the button is hidden and back closes the screen.
 */
package level.game.view.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import level.game.R
import level.game.SessionRule
import level.game.tap
import level.game.view.activity.myData.MyDownloadsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MaintenanceActivityTest {
    /**
     * Each test gets a fresh session; nothing here signs in.
     */
    @get:Rule val session = SessionRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Opened offline, with the extras Hall of Fame and Gifts put when they can't load. */
    private fun open(from: String): MaintenanceActivity {
        // No active network is set before the screen is built, so the screen starts offline.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        return Robolectric.buildActivity(MaintenanceActivity::class.java, Intent(context, MaintenanceActivity::class.java)
            .putExtra("message", context.getString(R.string.download4)).putExtra("imFrom", from)).setup().get()
    }

    @Test
    fun offlineScreenShowsTheMessageAndOffersMyDownloads() {
        val screen = open("Internet")
        val b = screen.getBinding()
        assertEquals(screen.getString(R.string.urOffline), b.toolbar.pageTitleText.text.toString())
        assertEquals(screen.getString(R.string.download4), b.messageText.text.toString())
        // The web view loads a page from the app's assets rather than from the network.
        assertEquals("file:///android_asset/index.html", shadowOf(b.webView).lastLoadedUrl)
        b.btnMyDownloads.tap()
        assertEquals(MyDownloadsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // One back press only shows the double-tap hint, and the screen stays open.
        screen.onBackPressed()
        assertEquals(screen.getString(R.string.double_tap), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun maintenanceHidesDownloadsAndBackCloses() {
        val screen = open("Maintenance")
        assertEquals(View.GONE, screen.getBinding().btnMyDownloads.visibility)
        assertEquals(screen.getString(R.string.maintenance1), screen.getBinding().toolbar.pageTitleText.text.toString())
        screen.onBackPressed()
        // With this source, a single back press closes the screen.
        assertTrue(screen.isFinishing)
    }
}
