/*
 * Claims the streak reward for a token, emitting loading, then the API response, or an error
 * tagged with the claim endpoint and caller name.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.data.model.Resource
import level.game.model.ReasonResponse

suspend fun LeaderboardViewModel.StreakRewardSaveCoroutine(
    scope: LiveDataScope<Resource<ReasonResponse>>,
    token: String
) {
    scope.emit(Resource.loading(null))

    try {
        scope.emit(Resource.success(repository.apiHelper.apiService.claimReward(token)))
    } catch (e: Exception) {
        val details = app.alerts.toApiErrorDetails(e, token, "v1/profile/claim/reward", "saveStreakRewardDataAPI")
        scope.emit(Resource.error(e.message ?: "Error Occurred", null, details))
    }
}
