/*
 * Sends a campaign tracking payload through the repository's API service as a suspending extension
 * on CampaignTrackerViewModel. It reports to the caller's LiveDataScope as loading, then either
 * success with the response or error with details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.CommonResponse

suspend fun CampaignTrackerViewModel.sendCampaignAnalytics(
    scope: LiveDataScope<Resource<CommonResponse>>,
    request: String
) {
    // This call sits outside the try, so a failure here reaches the caller instead of becoming an
    // error state.
    scope.emit(Resource.loading())
    try {
        val response = repository.apiHelper.apiService.saveUtmData(request)
        scope.emit(Resource.success(response))
    } catch (e: Exception) {
        val errorDetails = e.toApiErrorDetails(
            requestPayload = request,
            endpoint = "save/utm/data",
            method = "campaignAnalytics"
        )
        scope.emit(Resource.error(e.message ?: "Error Occurred", errorDetails))
    }
}
