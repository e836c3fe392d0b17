/*
 * Checks that the personalized-plan screen renders the stored onboarding answers. Continuing must
 * then open the user-details screen with the login flag set. The answers are written into
 * preferences before the activity is built, so they are already present when setup runs.
 */
package level.game.view.activity.Onboarding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.test.core.app.ApplicationProvider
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

@RunWith(RobolectricTestRunner::class)
class OnbPersonalizedPlanActivityTest {
    @get:Rule val session = SessionRule()

    @Test
    fun planShowsTheAnswersAndContinueCompletesOnboarding() {
        val preferences = SharePreferenceManager.getInstance(ApplicationProvider.getApplicationContext())
        signIn(ApplicationProvider.getApplicationContext(), "plan@example.com", onboarded = false)
        preferences.saveStringArray("onbFirstAnswer", arrayListOf("Sleep better"))
        // The first answer list has one entry and the second has two. The expected body matches
        // the second list, one bullet line per entry: two entries give two lines joined by a
        // newline.
        preferences.saveStringArray("onbSecondAnswer", arrayListOf("Sleep better", "Other"))
        val screen = Robolectric.buildActivity(OnbPersonalizedPlanActivity::class.java).setup().get()
        assertEquals("\u2022 Sleep better\n\u2022 Other", screen.findViewById<AppCompatTextView>(R.id.txtPlanBody).text.toString())
        screen.findViewById<View>(R.id.btnContinue).tap()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(OnbUserDetailsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The test signs in with onboarded = false, so islogin must become true through the
        // continue tap.
        assertTrue(preferences.getBooleanValue("islogin"))
    }
}
