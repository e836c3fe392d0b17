/*
 * Switches the selected body experience. It signs a JWT with the stored auth token, the chosen
 * experience and the user ID, fetches workouts with it, and writes the result and the chosen name
 * into the view model state. Unlike loadWorkouts it sets no loading flag. On failure it emails any
 * mapped error data and clears the list.
 */
package app.workout.details

import affirmation.JwtSigner
import android.content.Context
import app.data.model.ResourceStatus
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.BodySectionViewModel
import level.game.session.SharePreferenceManager

suspend fun updateExperience(
    context: Context,
    userId: String,
    int: Int,
    viewModel: BodySectionViewModel,
    name: String
) {
    // userLogin!![0] throws when no login is stored; the experience is sent as a string claim.
    val jwt = Jwts.builder()
        .claim("auth_token", SharePreferenceManager.getInstance(context).userLogin!![0].jwt_token)
        .claim("body_experience", int.toString())
        .claim("user_id", userId)
        .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray())
        .compact()
    val token = "auth $jwt"

    val resource = viewModel.bodyWorkoutRepo.getAllWorkouts(token)
    when (resource.status) {
        ResourceStatus.SUCCESS -> {
            viewModel.bodySections.update {
                it.copy(workouts = resource.data!!, selectedExperience = name)
            }
            // The return skips the update at the end, so only the failure path reaches it.
            return
        }
        else -> {
            var new_packet = resource?.errorData?.let { error ->
               viewModel.apiErrorMapper.toSendEmailRequest(error)
            }
            if (new_packet !== null) {
                var secretKey_android = "YOUR_JWT_SECRET"
                var authHeader = "auth " + JwtSigner.sign(secretKey_android, Charsets.UTF_8, Jwts.builder()
                  .claim("platform_type", "android"),
                  SignatureAlgorithm.HS256
                )
                viewModel.bodyWorkoutRepo.sendEmail(authHeader, new_packet)
            }
        }
    }
    // The name is stored even on failure, so the selection changes while the list is empty.
    viewModel.bodySections.update {
        it.copy(workouts = emptyList(), selectedExperience = name)
    }
}
