/*
 * Handles an add-to-favorites action in the same way as the remove action. It signs a JWT with the
 * same four claims taken from the stored login and the activity, then awaits
 * activityTokenSyncRequest with it. Afterwards it sets isSeriesCompleted to true.
 */
package app.workout.details

import feature.state.WorkoutSeriesAction
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel
import level.game.session.SharePreferenceManager

suspend fun activityTokenSyncCoroutine(
    coroutineScope: CoroutineScope,
    event: WorkoutSeriesAction,
    viewModel: WorkoutSeriesViewModel
) {

    // The cast means callers must pass only AddToFavorites events here.
    val userId = SharePreferenceManager.getInstance(
        (event as WorkoutSeriesAction.AddToFavorites).context
    ).getUserLogin()?.get(0)?.uuid.toString()


    val token = Jwts.builder().claim(
        "activity_id",
        event.activity.id
    ).claim(
        "activity_type",
        event.activity.activity_type
    ).claim(
        "user_id",
        userId
    ).claim(
        "auth_token",
        SharePreferenceManager.getInstance(event.context).getUserLogin()!!.get(0).jwt_token
    ).signWith(
        SignatureAlgorithm.HS256,
        "YOUR_JWT_SECRET".toByteArray(Charsets.UTF_8)
    ).compact()

    // Because of the await, the UI flag changes only after the status call has finished.
    coroutineScope.async { activityTokenSyncRequest(viewModel,token) }.await()
    viewModel.uiState.update { currentState ->
        currentState.copy(
            isSeriesCompleted = true
        )
    }

}
