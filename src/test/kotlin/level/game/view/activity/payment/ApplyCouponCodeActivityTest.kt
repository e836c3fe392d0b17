/*
 * Drives the coupon screen by typing a code, tapping the go button and reading the result message
 * once the result layout appears. One test applies a discount coupon and checks the stored coupon
 * id, the Continue button and the intent to the payment screen. The other covers an empty code, an
 * unknown code, a coupon that leads to Home, and a second use of that coupon. Each coupon is
 * registered with BackendServer before it is accepted.
 */
package level.game.view.activity.payment

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import level.game.R
import level.game.SessionRule
import level.game.assertShownWithSize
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
import org.robolectric.shadows.ShadowToast

/** The coupon screen: the backend checks the code; a discount goes on to payment, days apply at once, others are refused. */
@RunWith(RobolectricTestRunner::class)
class ApplyCouponCodeActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var screen: ApplyCouponCodeActivity

    private fun apply(code: String): String {
        // The result layout is hidden first so that the wait below ends only on a fresh response,
        // not on the result still showing from an earlier call.
        screen.applyPromoCodeBinding.resultLayout.visibility = View.GONE
        screen.applyPromoCodeBinding.inputText.text = code
        screen.applyPromoCodeBinding.btnGoCoupon.tap()
        waitFor { screen.applyPromoCodeBinding.resultLayout.visibility == View.VISIBLE }
        return screen.applyPromoCodeBinding.messageText.text.toString()
    }

    private fun open() {
        signIn(app, "coupon@example.com")
        screen = Robolectric.buildActivity(ApplyCouponCodeActivity::class.java).setup().get()
    }

    @Test
    fun aDiscountCouponIsAppliedAndContinuesToPayment() {
        open()
        // The id 11 given here is the value the screen is expected to store under couponCodeId.
        BackendServer.addCoupon("CALM15", 11, 15, 0, 1)
        // The code is typed in lower case while the coupon was added as CALM15, so this checks a
        // match regardless of case. The intent then carries the code as typed.
        assertEquals("Coupon applied successfully", apply("calm15"))
        assertEquals("11", SharePreferenceManager.getInstance(app).getStringValue("couponCodeId"))
        // The button that is tapped carries the label the code sets.
        screen.applyPromoCodeBinding.actionButton.assertShownWithSize()
        assertEquals("Continue", screen.applyPromoCodeBinding.actionButton.findViewById<TextView>(R.id.buttonText).text.toString())
        screen.applyPromoCodeBinding.actionButton.tap()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ApplyCouponWithPaymentMainActivity::class.java.name, next.component!!.className)
        assertEquals("calm15" to "1", next.getStringExtra("couponCode") to next.getStringExtra("subscriptionTypeForCoupon"))
    }

    @Test
    fun emptyUnknownAndUsedCouponsAreRefused() {
        open()
        // The input is still empty here, which gives only a toast and no result layout. The test
        // therefore taps directly, because apply() would wait for a layout that never appears.
        screen.applyPromoCodeBinding.btnGoCoupon.tap()
        assertEquals("Please enter a coupon code", ShadowToast.getTextOfLatestToast())
        assertEquals("Invalid coupon", apply("FRIENDS30"))
        // The same code is refused before it is registered and accepted afterwards, which ties the
        // refusal to the backend lookup.
        BackendServer.addCoupon("FRIENDS30", 12, 0, 30, 1)
        assertEquals("Coupon applied successfully", apply("FRIENDS30"))
        screen.applyPromoCodeBinding.actionButton.tap()
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // After the coupon was used through the action button, a second apply gives a message that
        // differs from the one for an unknown code.
        assertEquals("Coupon already used or expired", apply("FRIENDS30"))
    }
}
