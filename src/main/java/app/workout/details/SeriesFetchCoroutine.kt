/*
 * Fetches the workout for a sharable link using the given auth token. On success it stores the
 * workout's series id in contentIdState, asks the view model to load that series, and puts the
 * workout into the UI state as the shareable item. On error it emails a report built from the
 * error data, authorised by a token holding only the platform type.
 */
package app.workout.details

import feature.state.WorkoutSeriesAction
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel
import androidx.compose.runtime.MutableState
import app.data.model.ResourceStatus

suspend fun seriesFetchCoroutine(
    viewModel: WorkoutSeriesViewModel,
    authToken: String,
    contentIdState: MutableState<String>,
    event: WorkoutSeriesAction,
) {
    val resource = viewModel.bodyRepository.getWorkout("auth $authToken")
    when (resource.status) {
        ResourceStatus.SUCCESS -> {
            val workoutTesponse = resource.data!!
            // A successful response with no workout changes nothing.
            workoutTesponse.workout?.let { workout ->
                contentIdState.value = workout.series_id.toString()
                // contentIdState is written first so this call reads the new series id; the event
                // must be LoadSharableIdData for the cast to succeed.
                viewModel.fetchSeriesData((event as WorkoutSeriesAction.LoadSharableIdData).context,contentIdState.value,event.sharableContentId)
                viewModel.uiState.update { currentState ->
                    currentState.copy( shareableContentItem = workoutTesponse.workout)
                }
            }
        }
        ResourceStatus.ERROR -> {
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
            viewModel.pendingDownloads.addAll(emptyList())
        }
        else ->{

        }
    }

}
