/*
 * Runs the LoadData flow for the workout details screen. It marks the state as loading and builds
 * two signed tokens from the stored login and the activity id. It then fetches the workout and
 * flags it as downloaded if its activity file is already on disk. After clearing the loading flag,
 * it loads the download entitlements and starts the delayed availability watcher. Each async block
 * is awaited at once, so these steps run strictly in order.
 */
package app.workout.details

import androidx.lifecycle.viewModelScope
import app.alerts.activityFilePath
import app.alerts.nowPlusFiveMinutes
import feature.state.WorkoutDetailsIntent
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel
import level.game.session.SharePreferenceManager

internal suspend fun workoutDetailsEventCoroutine(
    scope: CoroutineScope,
    event: WorkoutDetailsIntent,
    viewModel: WorkoutDetailsViewModel
) {
    // Every later step reads context and activtyId from this cast intent.
    val metadataKey =
        event as WorkoutDetailsIntent.LoadData

    viewModel.state.update {
        it.copy(
            isLoading = true,
        )
    }

    // userId is the first login's uuid as a string, or "null" when no uuid is stored.
    val userId =
        SharePreferenceManager.getInstance(metadataKey.context).userLogin?.get(0)?.uuid.toString()

    // This token has no expiry, and workoutFetchCoroutine sends it as the auth header for the
    // workout request.
    val jwtTokenFile = Jwts.builder().claim(
        "auth_token",
        SharePreferenceManager.getInstance(metadataKey.context).userLogin!![0].jwt_token
    )
        .claim("activity_type", 1)
        .claim("activity_id", metadataKey.activtyId)
        .signWith(SignatureAlgorithm.HS256, "JWT_SECRET_PLACEHOLDER".toByteArray())
        .compact()

    // The auth token claim is written a second time just before signing
    val jwtTokenDownload =
        Jwts.builder().claim(
            "auth_token",
            SharePreferenceManager.getInstance(metadataKey.context).userLogin!![0].jwt_token
        ).setExpiration(nowPlusFiveMinutes())
            .claim("user_id", userId)
            .claim("activity_id", metadataKey.activtyId)
            .claim(
                "auth_token",
                SharePreferenceManager.getInstance(metadataKey.context).userLogin!![0].jwt_token
            )
            .signWith(SignatureAlgorithm.HS256, "JWT_SECRET_PLACEHOLDER".toByteArray())
            .compact()

    // The fetch is awaited right away, so state.response has been set or cleared before the file
    // check reads it.
    val request = scope.async {
        workoutFetchCoroutine(
            viewModel,
            jwtTokenFile,
            jwtTokenDownload
        )
    }
    request.await()

    // The downloaded flag is only ever set to true here, never cleared, and only when a response
    // with a workout exists.
    if(viewModel.state.value.response!=null){
        viewModel.state.value.response!!.workout?.let { workout ->
            if (File(activityFilePath(metadataKey.context, workout)).exists()) {
                viewModel.state.update { it.copy(isDownloaded = true) }
            }
        }
    }

    viewModel.state.update {
        it.copy(
            isLoading = false,
        )
    }


    val request1 =
        scope.async {
            downloadFeatureCoroutine(viewModel, event, userId)
        }
    request1.await()
    // The watcher is launched in viewModelScope instead of being awaited, so this function returns
    // while the two-second wait and the status collection go on.
    viewModel.viewModelScope.launch {
        delayedEventCoroutine(viewModel)
    }
}
