/*
 * Tests the routing shared by the two trial screens. next() sets whether notifications are enabled
 * and sets the islogin flag, then builds the chosen screen. It taps that screen's button and
 * returns the class name of the screen it starts. The cases show that notifications being off
 * takes priority even for a signed-in user. Otherwise the login flag picks between the paywall and
 * Get Started.
 */
package level.game.view.activity.Onboarding

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.session.SharePreferenceManager
import level.game.tap
import level.game.view.activity.payment.PaymentPageActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Both trial prompts route the same way: notifications off → their prompt; signed out → get started; signed in → paywall. */
@RunWith(RobolectricTestRunner::class)
class OnbFreeTrialActivityTest {
    @get:Rule val session = SessionRule()

    private fun next(promise: Boolean, notifications: Boolean, signedIn: Boolean): String {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // This is set on the shadow before the screen is built and tapped, so the routing decision
        // sees it.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(notifications)
        // Only the islogin flag is written and no user record is stored, so these cases need no
        // backend sign-in.
        SharePreferenceManager.getInstance(context).putBooleanValue("islogin", signedIn)
        // The promise screen's button is found by the id card, while the free-trial screen's
        // button is reached through its binding.
        val screen = if (promise) Robolectric.buildActivity(OnbPromiseTrialActivity::class.java).setup().get()
            .also { it.findViewById<android.view.View>(level.game.R.id.card).tap() }
        else Robolectric.buildActivity(OnbFreeTrialActivity::class.java).setup().get().also { it.onbFreeTrialBinding.btnDone.tap() }
        // The !! fails the test if the tap started nothing.
        return shadowOf(screen).nextStartedActivity.component!!.className
    }

    @Test
    fun signedInUserGoesToThePaywall() {
        assertEquals(PaymentPageActivity::class.java.name, next(promise = false, notifications = true, signedIn = true))
        assertEquals(PaymentPageActivity::class.java.name, next(promise = true, notifications = true, signedIn = true))
    }

    @Test
    fun signedOutUserGoesToGetStartedAndNotificationsOffToTheirPrompt() {
        assertEquals(OnbGetStartedActivity::class.java.name, next(promise = false, notifications = true, signedIn = false))
        assertEquals(OnbGetStartedActivity::class.java.name, next(promise = true, notifications = true, signedIn = false))
        // signedIn is true in both notification cases, so the prompt wins even for a user who
        // would otherwise reach the paywall.
        assertEquals(OnbTurnOnNotificationsActivity::class.java.name, next(promise = false, notifications = false, signedIn = true))
        assertEquals(OnbTurnOnNotificationsActivity::class.java.name, next(promise = true, notifications = false, signedIn = true))
    }
}
