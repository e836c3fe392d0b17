/*
 * Exercises the user-details save step that follows onboarding. A name and a birth date lead to
 * Home, or to the paywall once the onboarding meditation is done. A blank name or an empty date is
 * refused with a toast. saveDetails signs in, sets the meditation flag, builds the screen, fills
 * both fields and taps save. nextScreen waits for whichever activity the save starts and returns
 * its class name.
 */
package level.game.view.activity.Onboarding

import androidx.test.core.app.ApplicationProvider
import level.game.R
import level.game.SessionRule
import level.game.session.SharePreferenceManager
import level.game.signIn
import level.game.tap
import level.game.view.activity.HomeActivity
import level.game.view.activity.payment.PaymentPageActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OnbUserDetailsActivityTest {
    @get:Rule val session = SessionRule()

    private fun saveDetails(name: String, dob: String, meditationDone: Boolean = false): OnbUserDetailsActivity {
        signIn(ApplicationProvider.getApplicationContext(), "details@example.com")
        // The flag is set before the activity is built. The tests expect false to lead to Home and
        // true to the paywall.
        SharePreferenceManager.getInstance(ApplicationProvider.getApplicationContext()).putBooleanValue("isMeditationDone", meditationDone)
        val screen = Robolectric.buildActivity(OnbUserDetailsActivity::class.java).setup().get()
        screen.binding.etName.setText(name)
        // The date is assigned straight to selectedDate rather than picked through a dialog, and
        // an empty string is the missing-birthday case below.
        screen.selectedDate = dob
        screen.binding.btnSave.tap()
        return screen
    }

    private fun nextScreen(screen: OnbUserDetailsActivity): String {
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        return shadowOf(screen).nextStartedActivity.component!!.className
    }

    @Test
    fun savedDetailsOpenHome() = assertEquals(HomeActivity::class.java.name, nextScreen(saveDetails("Asha", "12/05/1990")))

    @Test
    fun afterTheOnboardingMeditationTheTrialPaywallOpens() =
        assertEquals(PaymentPageActivity::class.java.name, nextScreen(saveDetails("Asha", "12/05/1990", meditationDone = true)))

    @Test
    fun missingNameOrBirthdayIsRefused() {
        // A name of a single space must be refused just like a missing name.
        val noName = saveDetails(" ", "12/05/1990")
        assertEquals(noName.getString(R.string.onbUserDetailsNoName), ShadowToast.getTextOfLatestToast())
        // Each saveDetails call signs in again and builds a fresh screen, so this refusal does not
        // depend on the one above.
        val noDob = saveDetails("Asha", "")
        assertEquals(noDob.getString(R.string.onbUserDetailsNoDob), ShadowToast.getTextOfLatestToast())
        // The elvis operator makes one assertion cover both screens: it passes only if neither
        // screen started an activity.
        assertNull(shadowOf(noName).nextStartedActivity ?: shadowOf(noDob).nextStartedActivity)
    }
}
