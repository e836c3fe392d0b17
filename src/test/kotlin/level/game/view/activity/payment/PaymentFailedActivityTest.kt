/*
 * Opens the failed-payment screen with an entry point and a product id, then waits for its plan
 * options. Opened from the side menu, it lists five plans. A continue tap shows a No internet
 * connection dialog. A purchase fed in through onPurchasesUpdated that BackendServer knows leads
 * to the success screen. Opened from applyCoupon, it lists only one-time plans.
 */
package level.game.view.activity.payment

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import level.game.SessionRule
import level.game.signIn
import level.game.tap
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** After a failed store payment (as the paywall opens it): the plans again, a retry, and only a verified purchase succeeds. */
@RunWith(RobolectricTestRunner::class)
class PaymentFailedActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun open(from: String): PaymentFailedActivity {
        signIn(app, "retry@example.com")
        val intent = Intent(app, PaymentFailedActivity::class.java).putExtra("entryFrom", from).putExtra("productId", "level.game.halfyear")
        return Robolectric.buildActivity(PaymentFailedActivity::class.java, intent).setup().get()
            .also { screen -> waitFor { screen.paymentOptionAdapter.optionList.isNotEmpty() } }
    }

    @Test
    fun listsThePlansRetriesAndAVerifiedPurchaseOpensSuccess() {
        val screen = open("Side Menu")
        assertEquals(5, screen.paymentOptionAdapter.optionList.size)
        screen.paymentPageBinding.continueButton.tap()
        // The dialog is an AppCompat AlertDialog, so its title is read through the appcompat
        // alertTitle id.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("No internet connection", dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        dialog.dismiss()
        // This is registered with the same token and order id as the purchase JSON below, which
        // lets verification succeed.
        BackendServer.addStorePurchase("f-1", "GPA.f-1", "level.game.annual")
        screen.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), mutableListOf(Purchase(
            """{"orderId":"GPA.f-1","packageName":"level.game","productId":"level.game.annual","purchaseTime":1,"purchaseState":0,
            "purchaseToken":"f-1","acknowledged":true}""", "")))
        // The screen finishes once it has moved on, so finishing marks that the success screen was
        // started.
        waitFor { screen.isFinishing }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentSuccessActivity::class.java.name to "GPA.f-1", next.component!!.className to next.getStringExtra("orderId"))
    }

    @Test
    fun afterACouponOnlyOneTimePlansAreOffered() {
        // Entered from applyCoupon, the list holds exactly two plans and both are ONETIME.
        assertEquals(listOf("ONETIME", "ONETIME"), open("applyCoupon").paymentOptionAdapter.optionList.map { it.pricing_type })
    }
}
