package app.workout.details

import app.data.model.ResourceStatus
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel

/**
 * The first token authorises the workout request; the second authorises the announcement lookup.
 */
internal suspend fun workoutFetchCoroutine(
    viewModel: WorkoutDetailsViewModel,
    strJwtToken: String,
    strJwtTokenDownload:String
) {
    val strAuth = "auth $strJwtToken"
    // Both tokens are sent with an "auth " prefix.
    val response = viewModel.repository.getWorkout(strAuth)
    when (response.status) {
        ResourceStatus.SUCCESS -> {
            // Asserts data is present on SUCCESS; a null payload throws here.
            viewModel.currentWorkout.value = response.data!!.workout
            viewModel.state.update {
                it.copy(
                    workoutDetails = response.data,
                    lastAnnouncement = viewModel.announcementRepository.getLastAnnouncement("auth $strJwtTokenDownload").message,
                    insideData = response.data!!.inside_data,
                    isPremium = viewModel.premiumManager.isPremium()
                )
            }
        }

        else -> {
            // Errors without errorData are not reported, but the state is still cleared below.
            response.errorData?.let { item ->
                val request = viewModel.errorMapper.toSendEmailRequest(item)

                // The error report is signed with a token that carries only the platform type, not
                // the user's token.
                val strJwtTokenCallbackDataAfterResource =
                    Jwts.builder().claim(
                        "platform_type", "android"
                    )
                        .signWith(
                            SignatureAlgorithm.HS256,
                            "JWT_SECRET_PLACEHOLDER".toByteArray()
                        )
                        .compact()

                viewModel.repository.sendEmail(
                    "auth " +
                            strJwtTokenCallbackDataAfterResource, request
                )
            }
            // Clearing workoutDetails makes the caller skip the downloaded-file check.
            viewModel.state.update {
                it.copy(
                    insideData = listOf(),
                    workoutDetails = null,
                )
            }
        }
    }

}
