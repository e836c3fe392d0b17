/*
 * Opens the coupon payment screen the way the coupon screen leaves things: the coupon is
 * registered and its id is already stored. Billing setup is then finished by hand through
 * ApplyCouponBillingListener, and the test waits for the plan options. paid() feeds a built
 * Purchase into onPurchasesUpdated. Whether the success screen or the failed screen follows
 * depends on whether BackendServer knows a store purchase for that token. The success screen is
 * then built from the forwarded intent to check that it clears the stored coupon id.
 */
package level.game.view.activity.payment

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.payment.ApplyCouponBillingListener
import backend.BackendServer
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import level.game.SessionRule
import level.game.session.SharePreferenceManager
import level.game.signIn
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Paying after a discount coupon: the one-time plan at its coupon price; the success screen then redeems the coupon for the verified order. */
@RunWith(RobolectricTestRunner::class)
class ApplyCouponWithPaymentMainActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * One OK result is reused both to finish billing setup and to report purchase updates.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()

    private fun open(): ApplyCouponWithPaymentMainActivity {
        signIn(app, "coupon@example.com")
        BackendServer.addCoupon("CALM15", 11, 15, 0, 1)
        SharePreferenceManager.getInstance(app).putStringValue("couponCodeId", "11")
        val intent = Intent(app, ApplyCouponWithPaymentMainActivity::class.java).putExtra("imFrom", "Apply Coupon")
            .putExtra("couponCode", "CALM15").putExtra("subscriptionTypeForCoupon", "1")
        return Robolectric.buildActivity(ApplyCouponWithPaymentMainActivity::class.java, intent).setup().get()
            .also { ApplyCouponBillingListener(it).onBillingSetupFinished(ok); waitFor { it.paymentOptionAdapter.items.isNotEmpty() } }
    }

    /**
     * Builds the purchase JSON around token. The order id becomes GPA.<token> and the purchase
     * token is the token itself, which is the same pair addStorePurchase registers. The signature
     * is empty.
     */
    private fun ApplyCouponWithPaymentMainActivity.paid(token: String) = onPurchasesUpdated(ok, mutableListOf(Purchase(
        """{"orderId":"GPA.$token","packageName":"level.game","productId":"level.game.monthly_onetime","purchaseTime":1,
        "purchaseState":0,"purchaseToken":"$token","acknowledged":true}""", "")))

    @Test
    fun aVerifiedCouponOrderOpensSuccessWhichRedeemsTheCoupon() {
        val screen = open()
        assertEquals(listOf("One Month" to 169), screen.paymentOptionAdapter.items.map { it.description to it.price })
        assertEquals("level.game.monthly_onetime", screen.productId)
        // This is registered under the token and order id that paid("c-1") produces, so the
        // backend can verify the order.
        BackendServer.addStorePurchase("c-1", "GPA.c-1", "level.game.monthly_onetime")
        screen.paid("c-1")
        waitFor { screen.isFinishing }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentSuccessActivity::class.java.name to "GPA.c-1", next.component!!.className to next.getStringExtra("orderId"))
        val success = Robolectric.buildActivity(PaymentSuccessActivity::class.java, next).setup().get()
        // An empty couponCodeId marks that the success screen has finished redeeming the coupon.
        waitFor { SharePreferenceManager.getInstance(app).getStringValue("couponCodeId") == "" }
        assertEquals("You get extra 0 days of premium for free!", success.binding.couponMessage.text.toString())
    }

    @Test
    fun anOrderTheBackendDoesNotVerifyOpensPaymentFailed() {
        val screen = open()
        // No store purchase is registered for "unknown", so verification fails and the failed
        // screen opens with entryFrom set to applyCoupon.
        screen.paid("unknown")
        // peek leaves the intent in the queue, so the next line can take it.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentFailedActivity::class.java.name to "applyCoupon", next.component!!.className to next.getStringExtra("entryFrom"))
    }
}
