/*
 * Loads meditation info for a deeplinked itemId and publishes it through a LiveData scope as
 * loading, then success or error. It passes the same endpoint path as the music or story lookup,
 * with a different operation label.
 */
package app.viewmodel

import app.alerts.toApiErrorDetails
import app.data.InterestRepository
import app.data.model.Resource
import level.game.model.MeditationResponse

internal suspend fun IdWiseWisdomStoryFetch(
    collector: androidx.lifecycle.LiveDataScope<Resource<MeditationResponse>>,
    repository: InterestRepository,
    itemId: String
) {

    collector.emit(Resource.loading())
    try {
        val response = repository.apiHelper.apiService.getDeeplinkMeditationInfo(itemId)
        collector.emit(Resource.success(response))

    } catch (exception: Exception) {
        val apiErrorDetails = exception.toApiErrorDetails(itemId, "v1/deeplink/get", "getIdWiseWisdomStoryData")
        // A null exception message falls back to the fixed text.
        collector.emit(Resource.error(apiErrorDetails, exception.message ?: "Error Occurred"))

    }
}
