/*
 * Opens DfadActivity with no active network and checks that it shows the offline title and loads
 * the bundled index.html into its WebView. It then reports a network as available through the
 * callbacks the activity registered and waits for the activity to finish.
 */
package level.game.view.activity

import android.content.Intent
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import level.game.R
import level.game.SessionRule
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class DfadActivityTest {
    @get:Rule val session = SessionRule()

    @Test
    fun offlineScreenClosesWhenTheNetworkComesBack() {
        val connectivity = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSystemService(ConnectivityManager::class.java))
        // The shadow reports the device as offline when the active network info is null.
        connectivity.setActiveNetworkInfo(null)
        // HomeActivity's "DFAD Popup" opens it with OnBoardingExtrasA.
        val screen = Robolectric.buildActivity(DfadActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), DfadActivity::class.java).putExtra("imFrom", "OnBoarding")).setup().get()
        assertEquals(screen.getString(R.string.urOffline), screen.maintenanceBinding.toolbar.pageTitleText.text.toString())
        assertEquals("file:///android_asset/index.html", shadowOf(screen.maintenanceBinding.webView).lastLoadedUrl)
        // The activity must stay open while offline.
        assertFalse(screen.isFinishing)
        // Only callbacks registered by the time setup ended are told; if the activity registered
        // none, it never finishes and waitFor fails.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        waitFor { screen.isFinishing }
    }
}
