package level.game.view.activity.belreNia

import app.data.model.ApiHost
import com.google.gson.Gson
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.model.ActivityResponseItem
import okhttp3.OkHttpClient
import okhttp3.Request

/** The backend stand-in's breathworks as the app's model, as the list screen gets them (for [userId], with its completions). */
object Breathworks {
    fun all(userId: String? = null): List<ActivityResponseItem> = OkHttpClient().newCall(Request.Builder()
        .url(ApiHost.url("https://core-v5.service.example/meditation/v1/get/belrenia"))
        .apply { if (userId != null) header("authorization", "auth " + Jwts.builder().claim("user_id", userId)
            .signWith(SignatureAlgorithm.HS256, "test-signing-key-of-32-bytes-min!".toByteArray()).compact()) }.build())
        .execute().use { Gson().fromJson(it.body!!.string(), Array<ActivityResponseItem>::class.java).toList() }
}
