/*
 * Signs a token from the stored user's auth token and uuid, then puts a text search into
 * queryState and blanks the text of filterState. Each update reads the current value and retries
 * compare-and-set until no concurrent writer intervenes, so the query is set before the filter is
 * cleared.
 */
package app.workout.details

import affirmation.PreferenceUtils
import android.content.Context
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import level.game.feature_body.presentation.viewmodels.SearchWorkoutViewModel
import level.game.session.SharePreferenceManager

suspend fun CoroutineScope.onSearch(viewModel : SearchWorkoutViewModel, context : Context, searchText : String) {


    //Jwt token generation+++++++++++++++++++++++++++++++++++++++
    var jwt: String? =""
    async {
        jwt = Jwts.builder()
            .claim("auth_token",
                PreferenceUtils.getUser(SharePreferenceManager.getInstance(context),0).jwt_token)
            .claim("user_id",SharePreferenceManager.getInstance(context).userLogin?.get(0)?.uuid.toString())
            .claim("activity_type","1")
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET_KEY"
                .toByteArray(Charsets.UTF_8))
            .compact()
    }.await()

    val authorizationHeader: String = "auth "+jwt
    viewModel.queryState.apply {
        while(true) {
            val oldState = value
            val newState = SearchItem(authorizationHeader, searchText)
            if(compareAndSet(oldState, newState)) {
                break
            }
        }
    }
    viewModel.filterState.apply {
        while(true) {
            val oldState = value
            // The filter keeps the token it already held, not the new header; only its text is
            // emptied, so this call never leaves both a search and a filter option set.
            val newState = SearchItem(oldState.jwtToken, "")
            if(compareAndSet(oldState, newState)) {
                break
            }
        }
    }
}
