package level.game

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.LiveData
import androidx.test.core.app.ActivityScenario
import app.data.model.ApiHost
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import level.game.view.activity.SplashActivity
import level.game.view.fragment.workout.WorkoutBodyActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** One test on the Robolectric host (see [TestHost]): the backend stand-in runs and a fresh session store opens. */
class SessionRule : ExternalResource() {
    override fun before() { TestHost.start() }

    override fun after() {
        // The next test opens the session store of its own Application.
        SharePreferenceManager.instance = null
        TestHost.stop()
    }
}

/** Signs [email] in with the backend stand-in by its e-mail code and stores the user as the OTP screen does. */
fun signIn(context: Context, email: String, onboarded: Boolean = true): User {
    val app = ApiHost.url("https://core-v5.service.example/app/")
    // Each request carries its claims signed as an HS256 JWT in the authorization header, as the
    // app's client sends them.
    fun call(path: String, vararg claims: Pair<String, Any>): JsonObject = OkHttpClient().newCall(Request.Builder()
        .url(app + path).header("authorization", "auth " + Jwts.builder().apply { claims.forEach { claim(it.first, it.second) } }
            .signWith(SignatureAlgorithm.HS256, "YOUR_OTP_JWT_SECRET".toByteArray()).compact()).build())
        .execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    // The answer's "Details" field holds the session id that the verify call needs.
    val session = call("v1/send/email/otp", "email" to email)["Details"].asString
    // Uses the code the backend recorded for this e-mail; the !! fails if no code was sent.
    val answer = call("v1/verify/email/otp", "session_id" to session, "otp" to BackendServer.lastOtp(email)!!, "email" to email)
    val user = Gson().fromJson(answer.getAsJsonArray("user")[0], User::class.java)
    // Onboarding data is sent only for an onboarded user; otherwise the app would still take it
    // through onboarding.
    if (onboarded) call("v2/add/onboarding/data", "auth_token" to user.jwt_token.toString(), "user_id" to user.uuid.toString())
    SharePreferenceManager.getInstance(context).apply {
        saveUserLogin("userDate", listOf(user))
        // The login flag is set only when the user is onboarded.
        putBooleanValue("islogin", onboarded)
    }
    return user
}

/** A click past the debounce window of the app's click listeners, then the click's animations run. */
fun View.tap() {
    // Waits out the debounce window before the click, then runs the animations the click starts.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    assertTrue(performClick())
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** The view is on screen with a size a user can see and tap (performClick also works on a view of no size). */
fun View.assertShownWithSize() =
    assertTrue("${resources.getResourceEntryName(id)} is not shown with a size", isShown && width > 0 && height > 0)

/** Runs the main looper until [done] holds (answers come from the backend on other threads). */
fun waitFor(done: () -> Boolean) {
    // 30 s of wall time, after which the test fails with "timed out".
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        // The sleep lets backend threads post their answers before the looper runs them.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The first value of this LiveData that [accept] takes, waiting for it as [waitFor] does. */
fun <T> LiveData<T>.awaitValue(accept: (T) -> Boolean): T {
    var latest: T? = null
    observeForever { latest = it }
    // Each new value the LiveData posts replaces latest, and the wait ends at the first one that
    // accept takes.
    waitFor { latest?.let(accept) == true }
    return latest!!
}

/** Opens the Body tab as the home menu does, taps [title] once the server's sections show it, and returns what the tap starts. */
fun ComposeTestRule.tapOnBodyTab(app: Application, title: String): Intent {
    val body = ActivityScenario.launch<WorkoutBodyActivity>(Intent(app, WorkoutBodyActivity::class.java).putExtra("imFrom", "Home"))
    // The tab's loading banner animates for ever: the clock is moved here.
    mainClock.autoAdvance = false
    waitFor {
        // Moves the paused clock 100 ms on each poll, so frames advance while the banner never
        // settles.
        mainClock.advanceTimeBy(100)
        onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty()
    }
    onNodeWithText(title).performClick()
    // Read right after the tap, before the scenario closes.
    val started = shadowOf(app).nextStartedActivity
    body.close()
    // Restored, so later steps of the test run with the clock moving on its own again.
    mainClock.autoAdvance = true
    return started
}

/** Opens a shared [link] (what a Share button sends) in the splash, as the system hands it over, and returns the screen it opens. */
fun openSharedLink(app: Application, link: String): Intent {
    val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)
        .setData(Uri.parse("https://level.page.link/?link=" + Uri.encode(link)))).setup()
    TestHost.show(splash.get())
    // Up to 100 steps of 200 ms, so 20 s of looper time before giving up.
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The splash goes once the screen opens; its link report's answer then reaches no screen.
        shadowOf(app).nextStartedActivity?.let { splash.pause().stop().destroy(); return it }
        Thread.sleep(20)
    }
    error("no screen opened")
}
