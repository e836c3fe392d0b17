/*
 * Sends the server a signed token naming the workout and the stored user, then clears the details
 * state's favourite flag only if the response status is SUCCESS. The coroutine scope it is given
 * goes unused, and any other status leaves the flag as it was.
 */
package app.workout.details

import app.data.model.ResourceStatus
import feature.state.WorkoutDetailsIntent
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel
import level.game.session.SharePreferenceManager

/**
 * Removes the workout from the user's favourites; the favourite flag changes only when the server accepts the toggle.
 */
class ActivityUpdateCoroutine(
    private val event: WorkoutDetailsIntent.RemoveFromFavorites,
    private val viewModelInput: WorkoutDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val login = SharePreferenceManager.getInstance(event.context).getUserLogin()
        // The login list must hold at least one entry: the non-null assertion and index 0 throw
        // otherwise, before any request is made.
        val token = Jwts.builder()
            .claim("activity_id", event.item.id)
            .claim("activity_type", event.item.activity_type)
            .claim("user_id", login?.get(0)?.uuid.toString())
            .claim("auth_token", login!![0].jwt_token)
            .signWith(SignatureAlgorithm.HS256, "JWT_SECRET_PLACEHOLDER".toByteArray()).compact()
        if (viewModelInput.commonRepo.updateWidgetStatus("auth " + token).status == ResourceStatus.SUCCESS) {
            viewModelInput.state.update { it.copy(isWorkoutFavorite = false) }
        }
    }
}
