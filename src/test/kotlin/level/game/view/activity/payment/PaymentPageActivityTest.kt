/*
 * Exercises the paywall opened from the side menu, with purchases fed straight into the page's
 * paymentProcessor as Play Billing would deliver them. Whether a purchase counts depends on
 * BackendServer knowing its token and order id. A registered token finishes the page, opens
 * PaymentSuccessActivity and gives hasActivePlan true, while an unknown one changes nothing. A
 * cancel or an unpaid continue leads to PaymentFailedActivity carrying the chosen plan and where
 * the user came from.
 */
package level.game.view.activity.payment

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.alerts.hasActivePlan
import backend.BackendServer
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import level.game.SessionRule
import level.game.signIn
import level.game.tap
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The paywall as the side menu opens it: the backend's plans; only a purchase the backend verifies makes the user premium. */
@RunWith(RobolectricTestRunner::class)
class PaymentPageActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Signs in, opens the page as the side menu does, and waits until the adapter holds the plans
     * from the backend, so every test starts with plans loaded.
     */
    private fun open(): PaymentPageActivity {
        signIn(app, "buyer@example.com")
        val intent = Intent(app, PaymentPageActivity::class.java).putExtra("imFrom", "Side Menu")
        return Robolectric.buildActivity(PaymentPageActivity::class.java, intent).setup().get()
            .also { page -> waitFor { page.paymentOptionAdapter.items.isNotEmpty() } }
    }

    /** The store's answer for [product], as Play Billing hands it to the app. */
    private fun PaymentPageActivity.storeAnswers(product: String, token: String) = paymentProcessor.onPurchasesUpdated(
        BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(),
        mutableListOf(Purchase("""{"orderId":"GPA.$token","packageName":"level.game","productId":"$product",
            "purchaseTime":1,"purchaseState":0,"purchaseToken":"$token","acknowledged":true}""", "")))

    @Test
    fun showsTheRecurringPlansAndAVerifiedPurchaseOpensSuccess() {
        val page = open()
        // The descriptions are compared in adapter order, so the list must match exactly, length
        // included.
        assertEquals(listOf("Six Months Plan", "Billed every month", "Billed every six months", "Best value"),
            page.paymentOptionAdapter.items.map { it.description })
        assertFalse(hasActivePlan(app))
        // Registering the token and order id on BackendServer is what lets verification pass; the
        // unknown-token test skips this step.
        BackendServer.addStorePurchase("tok-1", "GPA.tok-1", "level.game.annual")
        page.storeAnswers("level.game.annual", "tok-1")
        // The page finishes only after the purchase is verified.
        waitFor { page.isFinishing }
        assertEquals(PaymentSuccessActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(hasActivePlan(app))
    }

    @Test
    fun aPurchaseTheBackendDoesNotKnowLeavesTheUserUnpaid() {
        val page = open()
        page.storeAnswers("level.game.annual", "forged")
        // A refusal gives no event to wait on. The test therefore allows 1.5 seconds, drains the
        // main looper, and then checks that nothing moved.
        Thread.sleep(1500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(page.isFinishing)
        assertNull(shadowOf(page).nextStartedActivity)
        assertFalse(hasActivePlan(app))
        waitFor { page.layoutLoaderBinding.root.visibility == View.GONE } // the refused order ends its loader
    }

    @Test
    fun aCancelledPurchaseOpensPaymentFailed() {
        val page = open()
        // A cancel carries no purchases, hence the null list.
        page.paymentProcessor.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.USER_CANCELED).build(), null)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val failed = shadowOf(page).nextStartedActivity
        assertEquals(PaymentFailedActivity::class.java.name, failed.component!!.className)
        // productId is the plan the page had chosen without any tap. entryFrom carries the imFrom
        // value given in open().
        assertEquals("level.game.halfyear" to "Side Menu", failed.getStringExtra("productId") to failed.getStringExtra("entryFrom"))
    }

    @Test
    fun continueWithTheStoreUnpaidLandsOnTheFailureWithThePlans() {
        val page = open()
        page.paymentPageBinding.continueButton.tap()
        // The failure screen is built from the exact intent the page started, so its extras reach
        // it.
        val failed = Robolectric.buildActivity(PaymentFailedActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // The failure screen loads its own plans, so the test waits for them before reading the
        // error view.
        waitFor { failed.paymentOptionAdapter.optionList.isNotEmpty() }
        assertEquals("Payment failed" to View.VISIBLE, failed.paymentPageBinding.errorView.let { it.text.toString() to it.visibility })
    }
}
