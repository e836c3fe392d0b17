package level.game.view.activity.myData

import app.data.model.ApiHost
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.model.onboarding.User
import okhttp3.OkHttpClient
import okhttp3.Request

/** What [user] does elsewhere in the app, sent to the backend stand-in as the app signs it (e.g. a finished activity). */
fun User.call(path: String, vararg claims: Pair<String, Any>): JsonElement = OkHttpClient().newCall(Request.Builder()
    .url(ApiHost.url("https://core-v5.service.example/app/") + path).header("authorization", "auth " + Jwts.builder()
        .claim("auth_token", jwt_token).claim("user_id", uuid).apply { claims.forEach { claim(it.first, it.second) } }
        .signWith(SignatureAlgorithm.HS256, "test-key".toByteArray()).compact()).build())
    .execute().use { JsonParser.parseString(it.body!!.string()) }
