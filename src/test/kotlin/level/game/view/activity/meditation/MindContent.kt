/*
 * Fetches meditation data over HTTP with OkHttp and parses the JSON into ActivityResponseItem with
 * Gson, so tests can build their expectations from the same responses the screens receive. Both
 * public functions go through get, which maps each URL through ApiHost and signs a JWT only when
 * claims are given.
 */
package level.game.view.activity.meditation

import app.data.model.ApiHost
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.model.ActivityResponseItem
import okhttp3.OkHttpClient
import okhttp3.Request

/** The backend stand-in's meditations as the app's model: the Mind tab's list, or the episodes of a series. */
object MindContent {
    /**
     * With no claims, no authorization header is sent; otherwise the claims become an HS256-signed
     * token. The body is parsed into a JsonElement, and use closes the response.
     */
    private fun get(url: String, vararg claims: Pair<String, Any>) = OkHttpClient().newCall(Request.Builder().url(ApiHost.url(url))
        .apply { if (claims.isNotEmpty()) header("authorization", "auth " + Jwts.builder().apply { claims.forEach { claim(it.first, it.second) } }
            .signWith(SignatureAlgorithm.HS256, "test-signing-key-of-32-bytes-min!".toByteArray()).compact()) }.build())
        .execute().use { JsonParser.parseString(it.body!!.string()) }

    /**
     * The response is an array of groups; each group's meditations array is flattened into one
     * list, keeping group order.
     */
    fun mind(): List<ActivityResponseItem> = get("https://core-v5.service.example/meditation/v1/get/all").asJsonArray
        .flatMap { Gson().fromJson(it.asJsonObject["meditations"], Array<ActivityResponseItem>::class.java).toList() }

    /**
     * series_id is sent as a token claim, not as a query parameter, and the parsed array is copied
     * into an ArrayList.
     */
    fun episodes(seriesId: Int): ArrayList<ActivityResponseItem> = ArrayList(Gson().fromJson(
        get("https://core-v5.service.example/meditation/v1/get/from/series", "series_id" to seriesId), Array<ActivityResponseItem>::class.java).toList())
}
