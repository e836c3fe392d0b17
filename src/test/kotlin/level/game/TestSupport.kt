package level.game

import android.content.Context
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.view.View
import app.data.model.ApiHost
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.time.Duration
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The app's session store (EncryptedSharedPreferences) for one test: the JVM has no AndroidKeyStore, so an
 * in-memory one stands in, and the store is opened anew on this test's context. With [backend], the backend
 * stand-in runs and the API hosts point at it.
 */
class SessionRule(private val backend: Boolean = false) : ExternalResource() {
    override fun before() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(MemoryKeyStore())
        SharePreferenceManager.instance = null
        if (backend) System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:${BackendServer.start(0)}/")
    }

    override fun after() {
        SharePreferenceManager.instance = null
        if (backend) BackendServer.stop().also { System.clearProperty(ApiHost.PROPERTY) }
    }
}

/** In-memory "AndroidKeyStore" JCA provider: AES keys made by its KeyGenerator, kept by alias. */
class MemoryKeyStore : java.security.Provider("AndroidKeyStore", "1.0", "test key store") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    companion object { val keys: MutableMap<String, Key> = Collections.synchronizedMap(HashMap()) }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES", "SunJCE").apply { init(spec!!.keySize) }.generateKey().also { keys[spec!!.keystoreAlias] = it }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?) = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?) = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases() = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}

/** Signs [email] in with the backend stand-in by its e-mail code and stores the user as the OTP screen does. */
fun signIn(context: Context, email: String, onboarded: Boolean = true): User {
    val app = ApiHost.url("https://core-v5.service.example/app/")
    fun call(path: String, vararg claims: Pair<String, Any>): JsonObject = OkHttpClient().newCall(Request.Builder()
        .url(app + path).header("authorization", "auth " + Jwts.builder().apply { claims.forEach { claim(it.first, it.second) } }
            .signWith(SignatureAlgorithm.HS256, "YOUR_OTP_JWT_SECRET".toByteArray()).compact()).build())
        .execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    val session = call("v1/send/email/otp", "email" to email)["Details"].asString
    val answer = call("v1/verify/email/otp", "session_id" to session, "otp" to BackendServer.lastOtp(email)!!, "email" to email)
    val user = Gson().fromJson(answer.getAsJsonArray("user")[0], User::class.java)
    if (onboarded) call("v2/add/onboarding/data", "auth_token" to user.jwt_token.toString(), "user_id" to user.uuid.toString())
    SharePreferenceManager.getInstance(context).apply {
        saveUserLogin("userDate", listOf(user))
        putBooleanValue("islogin", onboarded)
    }
    return user
}

/** A click past the debounce window of the app's click listeners. */
fun View.tap() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    assertTrue(performClick())
}

/** Runs the main looper until [done] holds (answers come from the backend on other threads). */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
