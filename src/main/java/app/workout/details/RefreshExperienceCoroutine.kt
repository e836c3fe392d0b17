/*
 * Signs an HS256 JWT with the stored auth token, the new body experience, the stored mind
 * experience and the user ID. It posts this to save both experiences and stores the awaited
 * response as the user login.
 */
package app.workout.details

import android.content.Context
import app.alerts.nowPlusFiveMinutes
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import level.game.feature_body.presentation.viewmodels.BodySectionViewModel
import level.game.session.SharePreferenceManager

suspend fun CoroutineScope.refreshExperience(
    context: Context,
    userId: String,
    int: Int,
    viewModel: BodySectionViewModel
) {
    nowPlusFiveMinutes()
    // userLogin!![0] throws if no login is stored; a missing mind_experience becomes the string
    // "null" through toString on null.
    val myToken = Jwts.builder()
        .claim("auth_token", SharePreferenceManager.getInstance(context).userLogin!![0].jwt_token)
        .claim("body_experience", int.toString())
        .claim("mind_experience", SharePreferenceManager.getInstance(context).userLogin?.get(0)?.mind_experience.toString())
        .claim("user_id", userId)
        .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray())
        .compact()
    val response = async {
        viewModel.bodyWorkoutRepo.saveMindBodyExperience("auth $myToken")
    }
    // The await keeps this sequential: the login is saved under "userDate" only after the request
    // finishes.
    SharePreferenceManager.getInstance(context).saveUserLogin("userDate", response.await())
}
