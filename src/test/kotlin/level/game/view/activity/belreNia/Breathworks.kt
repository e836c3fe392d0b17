package level.game.view.activity.belreNia

import app.data.model.ApiHost
import com.google.gson.Gson
import level.game.model.ActivityResponseItem
import okhttp3.OkHttpClient
import okhttp3.Request

/** The backend stand-in's breathworks as the app's model, as the list screen gets them. */
object Breathworks {
    fun all(): List<ActivityResponseItem> = OkHttpClient().newCall(Request.Builder()
        .url(ApiHost.url("https://core-v5.service.example/meditation/v1/get/belrenia")).build()).execute()
        .use { Gson().fromJson(it.body!!.string(), Array<ActivityResponseItem>::class.java).toList() }
}
