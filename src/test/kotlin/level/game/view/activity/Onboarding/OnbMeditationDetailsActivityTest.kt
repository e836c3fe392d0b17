/*
 * Checks the onboarding meditation-details screen for a user who is signed in but not yet
 * onboarded. Once the screen holds a meditation, that meditation must be free and its name must be
 * the title. Tapping start must launch the player with the "OnBoarding" origin and that meditation
 * as the first list item.
 */
package level.game.view.activity.Onboarding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.test.core.app.ApplicationProvider
import level.game.R
import level.game.SessionRule
import level.game.model.ActivityResponseItem
import level.game.signIn
import level.game.tap
import level.game.view.activity.meditation.MeditationStartActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnbMeditationDetailsActivityTest {
    @get:Rule val session = SessionRule()

    @Test
    fun firstFreeMeditationIsShownAndStartsInThePlayer() {
        signIn(ApplicationProvider.getApplicationContext(), "first@example.com", onboarded = false)
        val screen = Robolectric.buildActivity(OnbMeditationDetailsActivity::class.java).setup().get()
        // The !! read on the next line needs the meditation to be set, so the test waits for it
        // before any assertion.
        waitFor { screen.meditation != null }
        val meditation = screen.meditation!!
        // isPaid is an Int here, and 0 is the value the test requires for the offered meditation.
        assertEquals(0, meditation.isPaid)
        assertEquals(meditation.name, screen.findViewById<AppCompatTextView>(R.id.txtMeditationTitle).text.toString())
        screen.findViewById<View>(R.id.btnStartMeditation).tap()
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(MeditationStartActivity::class.java.name, player.component!!.className)
        assertEquals("OnBoarding", player.getStringExtra("imFrom"))
        // The player extra is read back as a List of ActivityResponseItem. The cast is unchecked,
        // and only the first item's id is compared.
        @Suppress("UNCHECKED_CAST")
        assertEquals(meditation.id, (player.getSerializableExtra("activityListItem") as List<ActivityResponseItem>)[0].id)
    }
}
