/*
 * Loads wisdom stories for one id into a LiveData scope, emitting a loading state and then a
 * success or error state on each call to load.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.IdWiseDataResponse

internal class WisdomStoryLoadJob(
    private val viewModel: HomeViewModel,
    private val storyId: String
) {

    suspend fun load(scope: LiveDataScope<Resource<IdWiseDataResponse>>) {
        scope.emit(Resource.loading())
        try {
            val response = viewModel.repository.apiHelper.apiService.getWisdomStories(storyId)
            scope.emit(Resource.success(response))
        } catch (exception: Exception) {
            val error = exception.toApiErrorDetails(
                requestPayload = storyId,
                endpoint = "v1/get/wisdom/stories",
                method = "getWisdomStoryList"
            )
            // On failure the data is null, and when the exception message is null the fixed text
            // is used instead.
            scope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred", error))
        }
    }
}
