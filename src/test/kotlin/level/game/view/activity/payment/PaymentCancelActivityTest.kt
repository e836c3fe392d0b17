/*
 * Walks a subscriber through the cancel flow. It goes through the stats screen, then the reason
 * screen, where a tap without a reason only toasts, then the final screen, each built from the
 * intent the step before it started. toFinalStep performs this shared walk. Each test then takes
 * one exit: cancelling opens the store's subscriptions page, and keeping the plan opens Home and
 * toasts the added days.
 */
package level.game.view.activity.payment

import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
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
import org.robolectric.shadows.ShadowToast

/** The cancel flow from My subscription: stats, a reason is required, then the store's subscriptions page or the 7-day offer. */
@RunWith(RobolectricTestRunner::class)
class PaymentCancelActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun toFinalStep(): PaymentCancelMemeActivity {
        signInSubscriber(app, "leaving@example.com")
        val cancel = Robolectric.buildActivity(PaymentCancelActivity::class.java).setup().get()
        // Waits for the stats to load; the new subscriber has done no meditations, so the count
        // reads 0.
        waitFor { cancel.activityPaymentCancelBinding.meditationsText.text.toString() == "0" }
        cancel.activityPaymentCancelBinding.btnCancelSubscription.tap()
        val reasons = Robolectric.buildActivity(PaymentCancelReasonSelectionActivity::class.java, shadowOf(cancel).nextStartedActivity).setup().get()
        // The first tap happens before any reason is chosen and must produce the toast.
        reasons.findViewById<android.view.View>(level.game.R.id.btnCancelSubscription).tap()
        assertEquals("Please select reason", ShadowToast.getTextOfLatestToast())
        // The reason is set on the field directly rather than picked from the list, and then the
        // same button is tapped again.
        reasons.selectedReason = "Do you just want to cancel autopay?"
        reasons.findViewById<android.view.View>(level.game.R.id.btnCancelSubscription).tap()
        val last = shadowOf(reasons).nextStartedActivity
        assertEquals("Do you just want to cancel autopay?", last.getStringExtra("selectedReason"))
        return Robolectric.buildActivity(PaymentCancelMemeActivity::class.java, last).setup().get()
    }

    @Test
    fun cancellingSavesTheReasonAndOpensTheStoreSubscriptions() {
        val last = toFinalStep()
        last.activityPaymentCancelMemeBinding.btnCancelSubscription.tap()
        // The store page is not started at the moment of the tap, so the test waits for it before
        // reading its data URI.
        waitFor { shadowOf(last).peekNextStartedActivity() != null }
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(last).nextStartedActivity.dataString)
    }

    @Test
    fun keepingThePlanAddsTheSevenFreeDaysAndOpensHome() {
        val last = toFinalStep()
        last.activityPaymentCancelMemeBinding.btnKeepMyPlan.tap()
        assertEquals(HomeActivity::class.java.name, shadowOf(last).nextStartedActivity.component!!.className)
        // Home is started at once but the toast comes later, so only the toast is waited for.
        waitFor { ShadowToast.getTextOfLatestToast() == "7 days of premium added" }
    }
}
