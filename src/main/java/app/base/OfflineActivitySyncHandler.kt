/*
 * Uploads activity items that were recorded offline, but only while the home screen is not paused.
 * Each item becomes a request item with a constant 1 as its last argument, and the list is
 * serialized to JSON. A token signed with HS256 is built from the user id and the stored login
 * token. The upload runs on the IO dispatcher through ApiRequestRunner, and
 * HomeCommonResponseHandler observes its LiveData result on the same activity's lifecycle.
 */
package app.base

import androidx.lifecycle.ViewModelProvider
import app.alerts.nowPlusFiveMinutes
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.viewmodel.HomeViewModel
import app.viewmodel.saveOfflineXp
import app.network.ApiRequestRunner
import app.viewmodel.ViewModelFactory
import com.google.gson.Gson
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.model.OfflineActivityAPIRequestItem
import level.game.model.OfflineActivityItem
import level.game.model.OfflineActivityRequest
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.liveData

class OfflineActivitySyncHandler(private val activity: HomeActivity) : (List<OfflineActivityItem>) -> Unit {
    override fun invoke(list: List<OfflineActivityItem>) {
        val context = activity
        // When the activity is paused, the whole sync is skipped, and nothing here keeps the items
        // for a later call.
        if (context.isActivityPaused) {
            return
        }
        // An empty list sends no request.
        if (list.isNotEmpty()) {
            val arrayList = ArrayList<OfflineActivityAPIRequestItem>()
            for (offlineActivityItem in list) {
                arrayList.add(OfflineActivityAPIRequestItem(offlineActivityItem.xpPoints, offlineActivityItem.meditationId, offlineActivityItem.activityType, offlineActivityItem.completedAt, 1))
            }
            OfflineActivityRequest(arrayList)
            try {
                val homeViewModel = ViewModelProvider(context, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(HomeViewModel::class.java)
                nowPlusFiveMinutes()
                // The token carries user_id and auth_token claims, and the header value is
                // prefixed with "auth ".
                val builder = Jwts.builder().claim("user_id", context.userId)
                if (SharePreferenceManager.instance == null) {
                    SharePreferenceManager.instance = SharePreferenceManager(context)
                }
                // Uses the first stored login entry; a null or empty login list throws here, and
                // the catch drops the upload without notice.
                val jwtToken = "auth " + builder.claim("auth_token", SharePreferenceManager.instance!!.getUserLogin()!![0].jwt_token).signWith(SignatureAlgorithm.HS256, "REPLACE_WITH_JWT_SIGNING_SECRET_KEY_VALUE".toByteArray(Charsets.UTF_8)).compact()
                ApiRequestRunner.execute(Dispatchers.IO) { saveOfflineXp(this, homeViewModel, jwtToken, Gson().toJson(arrayList)) }.observe(context, HomeCommonResponseHandler(context)::invoke)
            } catch (unused: Exception) {
            }
        }
    }
}
