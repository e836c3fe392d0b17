package level.game.view.activity.Diary

import android.os.Looper
import androidx.lifecycle.LiveData
import app.data.model.ApiHost
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test support: the backend stand-in, restarted on the same port each test (the app's API clients are built once),
 * and a user signed in by e-mail OTP and stored as the app stores it.
 */
object JournalBackend {
    private val http = OkHttpClient()
    private const val APP = "https://core-v5.service.example/app/"
    fun start() = level.game.TestHost.start()

    fun stop() = level.game.TestHost.stop()

    fun jwt(secret: String, vararg claims: Pair<String, Any>) = "auth " + Jwts.builder()
        .apply { claims.forEach { claim(it.first, it.second) } }
        .signWith(SignatureAlgorithm.HS256, secret.toByteArray()).compact()

    fun get(url: String, token: String = ""): String =
        http.newCall(Request.Builder().url(ApiHost.url(url)).header("authorization", token).build()).execute().use { it.body!!.string() }

    fun signIn(email: String = "journal@example.com"): User {
        fun otp(vararg c: Pair<String, Any>) = jwt("YOUR_OTP_JWT_SECRET", *c)
        val session = Gson().fromJson(get(APP + "v1/send/email/otp", otp("email" to email)), JsonObject::class.java)["Details"].asString
        val answer = get(APP + "v1/verify/email/otp", otp("session_id" to session, "otp" to BackendServer.lastOtp(email)!!, "email" to email))
        val users: List<User> = Gson().fromJson(Gson().fromJson(answer, JsonObject::class.java)["user"], object : TypeToken<List<User>>() {}.type)
        val prefs = SharePreferenceManager.getInstance(RuntimeEnvironment.getApplication())
        prefs.saveUserLogin("userDate", users)
        prefs.putBooleanValue("islogin", true)
        return users[0]
    }

    fun <T> LiveData<T>.awaitValue(accept: (T) -> Boolean): T {
        var latest: T? = null
        observeForever { latest = it }
        await { latest?.let(accept) == true }
        return latest!!
    }

    /** Runs the main looper until [done] holds (background work and network answers land there). */
    fun await(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
