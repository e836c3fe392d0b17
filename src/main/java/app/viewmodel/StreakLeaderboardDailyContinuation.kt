/*
 * Gets the daily streak leaderboard for a user via getStreakLeaderboard, using StreakViewModel's
 * public repository. It emits loading, then success or error into the given scope.
 */
package app.viewmodel

import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun StreakViewModel.getStreakLeaderBoardDaily(
    scope: androidx.lifecycle.LiveDataScope<Resource<Any?>>,
    userId: String
) {
    var originalApiName = "getStreakLeaderBoardDaily"
    var originalApiUrl =
        "v1/profile/streak/leaderboard"
    scope.emit(Resource.loading());
    try {
        // If this call throws, the catch builds error details keyed on userId instead of letting
        // the exception leave the scope.
        val resultResponse = repository.apiHelper.apiService.getStreakLeaderboard(userId);
        scope.emit(Resource.success(resultResponse))
    } catch (exception: Exception) {
        val details = exception.toApiErrorDetails(
            requestPayload = userId,
            method = originalApiName,
            endpoint = originalApiUrl
        );

        scope.emit(
            Resource.error(
                exception.message ?: "Error Occurred",
                details
            )
        )
    }
}
