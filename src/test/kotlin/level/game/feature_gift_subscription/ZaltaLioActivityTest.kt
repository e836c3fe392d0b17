package level.game.feature_gift_subscription

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.model.ApiHost
import backend.BackendServer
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

/** Gifting as the Today banner opens it: the checkout, and "My Purchases" lists the user's gift orders from the backend. */
@RunWith(RobolectricTestRunner::class)
class ZaltaLioActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val session = SessionRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun history(check: () -> Unit) = ActivityScenario.launch<ZaltaLioActivity>(Intent(app, ZaltaLioActivity::class.java)).use {
        compose.onNodeWithText("Gift Subscription").assertExists()
        compose.onNodeWithText("6 Month Premium").assertExists()
        compose.onNodeWithText("My Purchases").performClick()
        compose.waitUntil(10_000) { runCatching { check() }.isSuccess }
    }

    @Test
    fun myPurchasesListsTheGiftOrders() {
        val user = signIn(app, "giver@example.com")
        BackendServer.addStorePurchase("g-1", "GPA.g-1", "level.game.gift_six_months_qty5")
        val auth = "auth " + Jwts.builder().claim("auth_token", user.jwt_token.toString()).claim("orderId", "GPA.g-1")
            .signWith(SignatureAlgorithm.HS256, "k".toByteArray()).compact()
        OkHttpClient().newCall(Request.Builder().url(ApiHost.url("https://api-v5.service.example/app/") + "gifting/giftData")
            .header("authorization", auth).build()).execute().close()
        history {
            compose.onAllNodesWithText("Order ID :  GPA.g-1")[0].assertExists()
            compose.onAllNodesWithText("Gift Cards Redeemed : 0/5")[0].assertExists()
        }
    }

}
