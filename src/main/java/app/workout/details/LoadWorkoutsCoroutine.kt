/*
 * Loads the body section's workout list into the view model's state flow and sets a loading flag
 * around the request. The request runs in an async child that is awaited at once, so the caller
 * suspends until the state holds either the fetched workouts or an empty list. On failure, any
 * error data is mapped to an email request and sent with a newly signed header before the list is
 * cleared.
 */
package app.workout.details

import affirmation.JwtSigner
import app.data.model.ResourceStatus
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import level.game.compose_utils.trackPageVisit
import level.game.feature_body.presentation.viewmodels.BodySectionViewModel

suspend fun CoroutineScope.loadWorkouts(viewModel: BodySectionViewModel, token: String) {
    trackPageVisit("BODY","Today")
    viewModel.bodySections.update {
        it.copy(isLoading = true)
    }
    // Because of the immediate await, the reset of isLoading below runs only after one of these
    // updates; if the request throws, the exception leaves through await and the reset does not
    // run.
    async {
        val resource = viewModel.bodyWorkoutRepo.getAllWorkouts(token)
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                viewModel.bodySections.update {
                    // A SUCCESS status is assumed to carry data; null data would throw here.
                    it.copy(workouts = resource.data!!)
                }
            }
            else -> {
                // When errorData is null, new_packet is null and no email is sent.
                var new_packet = resource?.errorData?.let { error ->
                    viewModel.apiErrorMapper.toSendEmailRequest(error)
                }
                if (new_packet !== null) {
                    var secretKey_android = "YOUR_JWT_SECRET"
                    // This header's token carries only the platform_type claim, not the user's
                    // token.
                    var authHeader = "auth " + JwtSigner.sign(secretKey_android, Charsets.UTF_8, Jwts.builder()
                      .claim("platform_type", "android"),
                      SignatureAlgorithm.HS256
                    )
                    viewModel.bodyWorkoutRepo.sendEmail(authHeader, new_packet)
                }
                viewModel.bodySections.update {
                    it.copy(
                        workouts = emptyList()
                    )
                }
            }
        }
    }.await()
    viewModel.bodySections.update {
        it.copy(isLoading = false)
    }
}
