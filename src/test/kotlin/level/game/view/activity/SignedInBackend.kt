package level.game.view.activity

import android.os.Looper
import app.data.model.ApiHost
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.time.Duration
import level.game.session.SharePreferenceManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the backend stand-in and signs a user in by e-mail OTP, stored as OtpFragment stores it. */
class SignedInBackend : ExternalResource() {
    lateinit var user: JsonObject

    override fun before() {
        level.game.TestHost.start()
        val app = ApiHost.url("https://core-v5.service.example/app/")
        val session = get(app + "v1/send/email/otp", "email" to "u@example.com")["Details"].asString
        user = get(app + "v1/verify/email/otp", "session_id" to session, "email" to "u@example.com",
            "otp" to BackendServer.lastOtp("u@example.com")).getAsJsonArray("user")[0].asJsonObject
        val prefs = SharePreferenceManager.getInstance(RuntimeEnvironment.getApplication())
        prefs.putBooleanValue("islogin", true)
        prefs.putStringValue("userDate", "[$user]")
    }

    override fun after() = level.game.TestHost.stop()

    private fun get(url: String, vararg claims: Pair<String, String>) = OkHttpClient().newCall(
        Request.Builder().url(url).header("authorization", "auth " + Jwts.builder()
            .apply { claims.forEach { claim(it.first, it.second) } }
            .signWith(SignatureAlgorithm.HS256, "test-signing-key-of-32-bytes-min!".toByteArray()).compact()).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
}

/** Runs the main looper until [done] holds (the backend answers on other threads), at most 10 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
