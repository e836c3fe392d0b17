package app.data.model

import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.model.CommonResponseBool
import level.game.model.NewMindAllResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signs in with an e-mail OTP against the backend stand-in, then loads a list and a favourite, under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class BackendServerTest {
    private var port = 0
    private val http = OkHttpClient()
    private val gson = Gson()

    @Before
    fun start() {
        port = BackendServer.start(0)
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:$port/")
    }

    @After
    fun stop() {
        BackendServer.stop()
        System.clearProperty(ApiHost.PROPERTY)
    }

    private fun jwt(vararg claims: Pair<String, Any>): String = "auth " + Jwts.builder()
        .apply { claims.forEach { claim(it.first, it.second) } }
        .signWith(SignatureAlgorithm.HS256, "YOUR_OTP_JWT_SECRET".toByteArray())
        .compact()

    private fun <T> get(host: String, path: String, token: String, type: Class<T>): T =
        http.newCall(Request.Builder().url(ApiHost.url(host) + path).header("authorization", token).build()).execute().use {
            assertEquals(200, it.code)
            gson.fromJson(it.body!!.string(), type)
        }

    @Test
    fun signsInWithOtpThenLoadsMeditationsAndKeepsAFavourite() {
        val app = "https://core-v5.service.example/app/"
        assertEquals("http://127.0.0.1:$port/core-v5.service.example/app/", ApiHost.url(app))
        val email = "user@example.com"

        val session = get(app, "v1/send/email/otp", jwt("email" to email), JsonObject::class.java)["Details"].asString
        val code = BackendServer.lastOtp(email)!!
        val wrong = "%06d".format((code.toInt() + 1) % 1_000_000)
        val refused = get(app, "v1/verify/email/otp", jwt("session_id" to session, "otp" to wrong, "email" to email), JsonObject::class.java)
        assertFalse(refused["status"].asBoolean)
        val signedIn = get(app, "v1/verify/email/otp", jwt("session_id" to session, "otp" to code, "email" to email), JsonObject::class.java)
        assertTrue(signedIn["status"].asBoolean)
        val user = signedIn.getAsJsonArray("user")[0].asJsonObject
        assertEquals(email, user["email"].asString)
        val auth = jwt("auth_token" to user["jwt_token"].asString, "user_id" to user["uuid"].asString)

        val mind = get("https://core-v5.service.example/meditation/", "v1/get/all", auth, NewMindAllResponse::class.java)
        val first = mind.first().meditations.first()
        assertTrue(first.activity_url.startsWith("http://127.0.0.1:$port/media/"))
        assertTrue(mind.flatMap { it.meditations }.any { it.isPaid == 1 && it.locked })

        val item = jwt("auth_token" to user["jwt_token"].asString, "user_id" to user["uuid"].asString,
            "activity_id" to first.id, "activity_type" to first.activity_type)
        assertTrue(get(app, "v1/favourites/add", item, CommonResponseBool::class.java).message)
        assertTrue(get(app, "v1/favourites/check/favourite", item, CommonResponseBool::class.java).message)
    }
}
