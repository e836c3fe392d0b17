/*
 * Signs a token from the stored user's credentials and uses it to fetch the free id-wise data into
 * the view model's sortState. A successful fetch stores its list. An error is reported through
 * sendEmail, and any non-success stores an empty list. Each store is a compare-and-set against the
 * value read before the fetch, so a concurrent change forces another fetch.
 */
package app.workout.details

import affirmation.PreferenceUtils
import android.content.Context
import app.data.model.ResourceStatus
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import level.game.feature_body.presentation.viewmodels.SearchWorkoutViewModel
import level.game.session.SharePreferenceManager

suspend fun CoroutineScope.loadWorkouts(viewModel: SearchWorkoutViewModel, context: Context) {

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

    val sortState = viewModel.sortState
    // Fetch again until the new list is stored without a concurrent change in between
    while (true) {

        val prevValue = sortState.value

        val muscles = viewModel.bodyRepo.getIdWiseData(authorizationHeader, "Free")
        when (muscles.status) {
            ResourceStatus.SUCCESS -> {
                // data must be non-null on success or this throws; a failed swap means another
                // writer changed sortState during the fetch.
                if (sortState.compareAndSet(prevValue, muscles.data!!)) {
                    return
                }
                continue
            }
            ResourceStatus.ERROR -> {


                val errorResponse =   viewModel.errorMapper.toSendEmailRequest(muscles.errorData!!)
                // This header carries only the platform claim, not the user's credentials, and
                // serves just the error report.
                val jwt_token = Jwts.builder()
                    .claim("platform_type" ,"android")
                    .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET_KEY"
                        .toByteArray(Charsets.UTF_8))
                    .compact()
                val authorizationHeader = "auth "+jwt_token
                viewModel.bodyRepo.sendEmail(authorizationHeader, errorResponse)
            }
            else -> {}
        }

        // Reached after an error or any other status: the list is cleared, and a failed swap loops
        // to fetch again.
        if (sortState.compareAndSet(prevValue, emptyList()))
            return
    }

}
