/*
 * Drives the gift screen through its entry buttons against BackendServer. giftOrder signs a user
 * in, records a store purchase, then calls the gifting API over HTTP to fetch a template and
 * create the order, and returns the coupon codes. Each test creates its backend state first and
 * only then launches the activity through open. It then polls the Compose tree with see until the
 * expected text appears.
 */
package level.game.feature_gift_subscription

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.model.ApiHost
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.SessionRule
import level.game.signIn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Gifting as the Today banner opens it: "My Purchases" lists the user's gift orders; "Redeem a Gift" takes a gift card's code once; "Gift Now" fails with no store purchase. */
@RunWith(RobolectricTestRunner::class)
class ZaltaLioActivityTest {
    /**
     * An empty rule launches nothing: ActivityScenario starts the activity on each call of open,
     * and the rule only finds the Compose tree of whichever activity is running.
     */
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val session = SessionRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** [email] has bought five gift cards (a store purchase the backend saves as the checkout does); their codes. */
    private fun giftOrder(email: String): List<String> {
        // Signing in first yields the token that every call below wraps in its own signed header.
        val user = signIn(app, email)
        BackendServer.addStorePurchase("g-1", "GPA.g-1", "level.game.gift_six_months_qty5")
        // Each call signs a fresh HS256 JWT holding the user's auth token plus any extra claims,
        // so request parameters travel as claims in the authorization header, not in a body or
        // query; execute is synchronous, and the body is parsed as one JSON object.
        fun call(path: String, vararg claims: Pair<String, String>) = OkHttpClient().newCall(Request.Builder()
            .url(ApiHost.url("https://api-v5.service.example/app/") + path).header("authorization", "auth " + Jwts.builder()
                .claim("auth_token", user.jwt_token.toString()).apply { claims.forEach { claim(it.first, it.second) } }
                .signWith(SignatureAlgorithm.HS256, "k".toByteArray()).compact()).build())
            .execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
        // The first DEFAULT_GIFTS entry supplies the card's image and texts.
        val template = call("gifting/templates")["data"].asJsonObject.getAsJsonArray("DEFAULT_GIFTS")[0].asJsonObject
        // Each pair maps a claim name to a template key, e.g. the imgUrl claim is filled from
        // template["image_url"]; the order id must match the purchase recorded above.
        val answer = call("gifting/giftData", "orderId" to "GPA.g-1", "customMessage" to "Enjoy",
            *listOf("imgUrl" to "image_url", "header_text" to "header_text", "body_text" to "body_text", "cropped_img_url" to "cropped_img_url")
                .map { it.first to template[it.second].asString }.toTypedArray())
        return answer.getAsJsonArray("coupons").map { it.asJsonObject["coupon_code"].asString }
    }

    /**
     * use closes the scenario after then() returns, so each open gets a fresh activity;
     * assertExists does not poll, so the plan title must be there once the launch settles.
     */
    private fun open(to: String, then: () -> Unit) = ActivityScenario.launch<ZaltaLioActivity>(Intent(app, ZaltaLioActivity::class.java)).use {
        compose.onNodeWithText("6 Month Premium").assertExists()
        compose.onNodeWithText(to).performClick()
        then()
    }

    /**
     * Substring matching lets a label match inside a longer line; waitUntil throws after 10
     * seconds, failing the test.
     */
    private fun see(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun myPurchasesListsTheGiftOrders() {
        giftOrder("giver@example.com")
        open("My Purchases") { see("Order ID :  GPA.g-1"); see("Gift Cards Redeemed : 0/5") }
    }

    @Test
    fun aGiftCodeIsRedeemedOnceAndAnUnknownOneRefused() {
        // The giver buys the codes, then the session switches to a second account, which redeems
        // them.
        val code = giftOrder("giver@example.com")[0]
        signIn(app, "friend@example.com")
        // Each redeem launches a new activity, so the second attempt sees the server state left by
        // the first.
        fun redeem(code: String, answer: String) = open("Redeem a Gift") {
            compose.onNodeWithText("Coupon Code").performTextInput(code)
            compose.onNodeWithText("Redeem").performClick()
            see(answer)
        }
        redeem(code, "Membership Valid till")
        // A code that was already used is refused with the same message as one that never existed.
        redeem(code, "Code Invalid or Redeemed")
        redeem("NOSUCHGIFT", "Code Invalid or Redeemed")
    }

    @Test
    fun buyingAGiftWithoutAStorePurchaseFails() {
        // Unlike giftOrder, no store purchase is recorded before checkout.
        signIn(app, "giver@example.com")
        open("Gift Now") { see("Continue"); compose.onNodeWithText("Continue").performClick(); see("Payment failed") }
    }

    @Test
    fun anOrderShowsItsCodesAndItsTemplateIsEdited() {
        val codes = giftOrder("giver@example.com")
        open("My Purchases") {
            see("Order ID :  GPA.g-1")
            see("Qty purchased : 5")
            // The node described as "image" also sits beside "View Details", so it is excluded;
            // the click fails unless exactly one node is left.
            compose.onNode(hasClickAction() and hasAnySibling(hasText("View Details")) and !hasContentDescription("image")).performClick()
            see("Order Details"); see(codes[0])
            // Scrolls the button into view first, since it may lie outside the visible part of the
            // details.
            compose.onNodeWithText("Edit Template").performScrollTo().performClick()
            see("Save Changes")
            // Assumes the edit screen holds exactly one editable field and overwrites its whole
            // content.
            compose.onNode(hasSetTextAction()).performTextReplacement("Happy birthday")
            compose.onNodeWithText("Save Changes").performClick()
            see("Order Details"); see("Happy birthday")
        }
    }
}
