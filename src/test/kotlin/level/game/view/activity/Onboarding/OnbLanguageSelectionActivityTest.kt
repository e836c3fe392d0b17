/*
 * Tests choosing a language during onboarding, for a user who is signed in but not yet onboarded.
 * chooseLanguage shows the screen, sets notifications and waits for three languages with the
 * second row bound. It taps that row and checks that the continue panel appears and that Language
 * is stored as "2". It then taps continue and returns the next screen's class name.
 */
package level.game.view.activity.Onboarding

import android.app.NotificationManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.TestHost
import level.game.session.SharePreferenceManager
import level.game.signIn
import level.game.tap
import level.game.view.activity.HomeActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnbLanguageSelectionActivityTest {
    @get:Rule val session = SessionRule()

    /** Picks the second language from the server's list and continues, with notifications [allowed] or not. */
    private fun chooseLanguage(allowed: Boolean): String {
        signIn(ApplicationProvider.getApplicationContext(), "language@example.com", onboarded = false)
        val screen = Robolectric.buildActivity(OnbLanguageSelectionActivity::class.java).setup().get()
        // The screen is shown in a window so the list lays out its rows and a view holder exists
        // to tap.
        TestHost.show(screen)
        shadowOf(screen.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(allowed)
        val b = screen.onbLanguageSelectionBinding
        // Both the item count and the bound row are awaited, because the adapter can hold items
        // before the row is laid out.
        waitFor { b.recvLanguages.adapter!!.itemCount == 3 && b.recvLanguages.findViewHolderForAdapterPosition(1) != null }
        assertEquals(View.GONE, b.layoutPostSelection.visibility)
        b.recvLanguages.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        assertEquals(View.VISIBLE, b.layoutPostSelection.visibility)
        // The row at position 1 stores "2", so the stored value is not the zero-based position.
        assertEquals("2", SharePreferenceManager.getInstance(screen).getStringValue("Language"))
        b.btnContinue.tap()
        return shadowOf(screen).nextStartedActivity.component!!.className
    }

    @Test
    fun chosenLanguageIsStoredAndHomeOpens() = assertEquals(HomeActivity::class.java.name, chooseLanguage(allowed = true))

    /**
     * With notifications off, their prompt is opened instead of Home.
     */
    @Test
    fun withNotificationsOffTheirPromptComesFirst() =
        assertEquals(OnbTurnOnNotificationsActivity::class.java.name, chooseLanguage(allowed = false))
}
