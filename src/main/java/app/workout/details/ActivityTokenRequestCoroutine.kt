/*
 * Sends a signed activity token to the repository's status check and reports a failure by email. A
 * SUCCESS result, or any status other than ERROR, leads to no further work.
 */
package app.workout.details

import app.data.model.ResourceStatus
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel

suspend fun activityTokenRequest(viewModel: WorkoutSeriesViewModel, token: String) {
    val resource = viewModel.bodyRepository.fetchBoolStatus("auth $token")
    when (resource.status) {
        ResourceStatus.SUCCESS -> {}
        ResourceStatus.ERROR -> {
            // With error data, the tracker turns it into an email request, and a separate token
            // holding only the platform type authorises the send; with no error data nothing is
            // sent.
            resource.errorData?.let {
                val sendEmailRequest =
                    viewModel.downloadTracker.toSendEmailRequest(it)
                val token = Jwts.builder()
                    .claim("platform_type", "android")
                    .signWith(
                        SignatureAlgorithm.HS256,
                        "YOUR_JWT_SECRET".toByteArray(Charsets.UTF_8)
                    )
                    .compact()
                viewModel.bodyRepository.sendEmail("auth $token", sendEmailRequest)

            }
        }
        else ->{}
    }

}
