package level.game.service

import app.data.model.ApiHost
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.model.ActivityResponseItem
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment

/** Test support: the backend stand-in, a user signed in by e-mail OTP and stored as the app stores it, and its content. */
object AudioBackend {
    private val http = OkHttpClient()
    private const val APP = "https://core-v5.service.example/app/"

    fun start() = System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:${BackendServer.start(0)}/")

    fun stop() {
        BackendServer.stop()
        System.clearProperty(ApiHost.PROPERTY)
    }

    fun jwt(vararg claims: Pair<String, Any>) = "auth " + Jwts.builder()
        .apply { claims.forEach { claim(it.first, it.second) } }
        .signWith(SignatureAlgorithm.HS256, "YOUR_OTP_JWT_SECRET".toByteArray()).compact()

    fun get(url: String, token: String = ""): String =
        http.newCall(Request.Builder().url(ApiHost.url(url)).header("authorization", token).build()).execute().use { it.body!!.string() }

    /** Signs in user@example.com and keeps the user in the preferences ("userDate", "islogin"). */
    fun signIn(): User {
        val email = "user@example.com"
        val session = Gson().fromJson(get(APP + "v1/send/email/otp", jwt("email" to email)), JsonObject::class.java)["Details"].asString
        val answer = get(APP + "v1/verify/email/otp", jwt("session_id" to session, "otp" to BackendServer.lastOtp(email)!!, "email" to email))
        val users: List<User> = Gson().fromJson(Gson().fromJson(answer, JsonObject::class.java)["user"], object : TypeToken<List<User>>() {}.type)
        val prefs = SharePreferenceManager.getInstance(RuntimeEnvironment.getApplication())
        prefs.saveUserLogin("userDate", users)
        prefs.putBooleanValue("islogin", true)
        return users[0]
    }

    /** The items of a list endpoint (e.g. "https://core-v5.service.example/meditation/v1/get/all", key "meditations"). */
    fun items(url: String, key: String? = null, token: String = ""): List<ActivityResponseItem> {
        val json = Gson().fromJson(get(url, token), com.google.gson.JsonArray::class.java)
        val type = object : TypeToken<List<ActivityResponseItem>>() {}.type
        return if (key == null) Gson().fromJson(json, type)
        else json.flatMap { Gson().fromJson<List<ActivityResponseItem>>(it.asJsonObject[key], type) }
    }

    /** Runs the main looper until [done] holds (answers arrive on OkHttp's threads), for up to 5 s. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
