/*
 * Sends onboarding data for a user key through addOnboardingDataV2 and reports the outcome into a
 * LiveData scope: loading, then success with the common response or error with details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.CommonResponse as OnBoardCommonResponse

/**
 * OnBoardCommonResponse is the import alias for level.game.model.CommonResponse.
 */
suspend fun LeaderboardViewModel.SaveOnboardingDataJob(scope: LiveDataScope<Resource<OnBoardCommonResponse>>, userKey: String) {
    scope.emit(Resource.loading())
    try {
        repository.apiHelper.apiService.addOnboardingDataV2(userKey).let {
            scope.emit(Resource.success(it))
        }
    } catch (exception: Exception) {
        val apiErr = exception.toApiErrorDetails(
            requestPayload = userKey,
            endpoint = "v2/add/onboarding/data",
            method = "saveOnbUserData"
        )
        // A null exception message falls back to a fixed text.
        scope.emit(Resource.error(exception.message ?: "Error Occurred", apiErr))
    }
}
