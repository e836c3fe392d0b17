/*
 * Downloads all meditation content for a token via the media view model's repository and streams
 * the outcome into a LiveData scope: loading, then success with a typed NewMindAllResponse or an
 * error resource.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.NewMindAllResponse

class MeditationDataFetchJob(private val viewModel: MediaViewModel, private val token: String) {
    suspend fun run(scope: LiveDataScope<Resource<NewMindAllResponse>>) {
        scope.emit(Resource.loading())
        try {
            val response = viewModel.repository.apiHelper.apiService.getAllMind(token)
            scope.emit(Resource.success(response))
        } catch (e: Exception) {
            val apiDetails = toApiErrorDetails(
                throwable = e,
                requestPath = "v1/get/all",
                responseBody = token,
                flow = "getMeditationDataOnline"
            )
            scope.emit(
                Resource(
                    ResourceStatus.ERROR,
                    null,
                    e.message ?: "Error Occurred",
                    apiDetails
                )
            )
        }
    }
}
