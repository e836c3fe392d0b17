/*
 * Provides signInSubscriber, which signs a user in and turns them into a paying user. It calls the
 * backend's Google verify endpoint directly with OkHttp and stores the returned user as the app's
 * login. The tests open My subscription the way the profile does, once for a subscriber and once
 * for a free user. They check the plan label, the button text, the cancel card and which screen
 * each button opens.
 */
package level.game.view.activity.payment

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.data.model.ApiHost
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.R
import level.game.SessionRule
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import level.game.signIn
import level.game.tap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signs [email] in and buys the monthly plan as the paywall does: a store purchase the backend verifies, its user stored. */
fun signInSubscriber(context: Context, email: String) {
    val user = signIn(context, email)
    // The token and order id are derived from the email, so each subscriber has their own
    // purchase. The same token is sent in the request body below.
    BackendServer.addStorePurchase("sub-$email", "GPA.sub-$email", "level.game.monthly")
    // The header is "auth " followed by a JWT signed with HS256, whose auth_token claim holds the
    // signed-in user's jwt_token.
    val auth = "auth " + Jwts.builder().claim("auth_token", user.jwt_token.toString()).signWith(SignatureAlgorithm.HS256, "k".toByteArray()).compact()
    val body = """{"purchaseToken":"sub-$email","productId":"level.game.monthly"}""".toRequestBody("application/json".toMediaType())
    // The request goes to payments/google/verify under the URL that ApiHost.url returns, and it
    // runs synchronously. use closes the response once its body has been parsed as JSON.
    val answer = OkHttpClient().newCall(Request.Builder().url(ApiHost.url("https://web.service.example/api/") + "payments/google/verify")
        .header("authorization", auth).post(body).build()).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    // The upgraded user is the first element of data.user in the answer. It replaces the stored
    // login under userDate, which the screens read.
    val paid = Gson().fromJson(answer.getAsJsonObject("data").getAsJsonArray("user")[0], User::class.java)
    SharePreferenceManager.getInstance(context).saveUserLogin("userDate", listOf(paid))
}

/** My subscription as the profile opens it: an unpaid user is offered the paywall, a subscriber the cancel flow. */
@RunWith(RobolectricTestRunner::class)
class MySubscriptionActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Opened with imFrom "My Profile", as the profile starts it.
     */
    private fun open() = Robolectric.buildActivity(MySubscriptionActivity::class.java,
        Intent(app, MySubscriptionActivity::class.java).putExtra("imFrom", "My Profile")).setup().get()

    @Test
    fun aSubscriberSeesThePlanAndCanCancel() {
        signInSubscriber(app, "sub@example.com")
        val screen = open()
        assertEquals("level.game.monthly", screen.mySubscriptionBinding.planLabel.text.toString())
        assertEquals(app.getString(R.string.payment40), screen.mySubscriptionBinding.btnChangeMyPlan.text.toString())
        assertEquals(View.VISIBLE, screen.mySubscriptionBinding.cardCancelSubscription.visibility)
        // Only the prefix is compared, so the check does not depend on the date shown.
        assertEquals(true, screen.mySubscriptionBinding.txtEndDate.text.startsWith("Ends on : "))
        screen.mySubscriptionBinding.btnCancelSubscription.tap()
        assertEquals(PaymentCancelActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun anUnpaidUserIsOfferedThePaywallOnly() {
        signIn(app, "free@example.com")
        val screen = open()
        // Without a purchase the cancel card is hidden and the change-plan button carries the
        // upgrade text.
        assertEquals(View.GONE, screen.mySubscriptionBinding.cardCancelSubscription.visibility)
        assertEquals(app.getString(R.string.upgradeForFeature1), screen.mySubscriptionBinding.btnChangeMyPlan.text.toString())
        screen.mySubscriptionBinding.btnChangeMyPlan.tap()
        val next = shadowOf(screen).nextStartedActivity
        // The paywall is told it was opened from My Subscription.
        assertEquals(PaymentPageActivity::class.java.name to "My Subscription", next.component!!.className to next.getStringExtra("imFrom"))
    }
}
