/*
 * Reports the deeplink data lookup for itemId to a LiveData scope: loading first, then the
 * response as success, or an error carrying details from the caught exception.
 */
package app.viewmodel

import app.alerts.toApiErrorDetails
import app.data.InterestRepository
import app.data.model.Resource
import level.game.model.IdWiseDataResponse

internal suspend fun IdWiseMusicStoryFetch(
    collector: androidx.lifecycle.LiveDataScope<Resource<IdWiseDataResponse>>,
    repository: InterestRepository,
    itemId: String
) {

    collector.emit(Resource.loading())
    try {
        val response = repository.apiHelper.apiService.getDeeplinkIdData(itemId)

        collector.emit(Resource.success(response))

    } catch (exception: Exception) {
        // The itemId, endpoint path and operation label go to toApiErrorDetails along with the
        // exception.
        val apiErrorDetails = exception.toApiErrorDetails(itemId,"v1/deeplink/get","getIdWiseMusicOrStoryData")
        collector.emit(Resource.error(apiErrorDetails, exception.message ?: "Error Occurred"))
    }
}
