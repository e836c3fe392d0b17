/*
 * Fetches the workout with the given token and writes the result into the view model. On success
 * it stores the workout and its exercise list. Otherwise it reports any error data by email and
 * clears both the response and the list.
 */
package app.workout.details

import app.data.model.ResourceStatus
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel

internal suspend fun workoutFetchCoroutine(
    viewModel: WorkoutDetailsViewModel,
    strJwtToken: String,
    strJwtTokenDownload:String
) {
    // The header value is the token behind an "auth " prefix.
    val strAuth = "auth $strJwtToken"
    val response = viewModel.repo.getWorkout(strAuth)
    when (response.status) {
        ResourceStatus.SUCCESS -> {
            // activityDetails receives only the workout, while state keeps the whole response and
            // its inside_data as listOfExercise.
            viewModel.activityDetails.value = response.data!!.workout
            viewModel.state.update {
                it.copy(
                    response = response.data,
                    listOfExercise = response.data!!.inside_data
                )
            }
        }

        else -> {
            response.errorData?.let { item ->
                val request = viewModel.errorMapper.toSendEmailRequest(item)

                // The error report carries its own token with only a platform claim, separate from
                // the user's tokens.
                val strJwtTokenCallbackDataAfterResource =
                    Jwts.builder().claim(
                        "platform_type", "android"
                    )
                        .signWith(
                            SignatureAlgorithm.HS256,
                            "JWT_SECRET_PLACEHOLDER".toByteArray()
                        )
                        .compact()

                viewModel.repo.sendEmail(
                    "auth " +
                            strJwtTokenCallbackDataAfterResource, request
                )
            }
            // This reset runs on every status other than SUCCESS, even when errorData is null and
            // no email is sent.
            viewModel.state.update {
                it.copy(
                    listOfExercise = listOf(),
                    response = null,
                )
            }
        }
    }

}
