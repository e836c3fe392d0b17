/*
 * Sends the user's mood after a meditation through the media view model's repository and reports
 * the result to a LiveData scope as loading, then success or error.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus

class MoodUpdateAfterMeditationJob(private val viewModel: MediaViewModel, private val mood: String) {
    suspend fun run(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource.loading())
        try {
            val response = viewModel.repository.apiHelper.apiService.afterMeditation(mood)
            scope.emit(Resource.success(response))
        } catch (e: Exception) {
            val apiDetails = toApiErrorDetails(
                throwable = e,
                requestPath = "v2/after/meditation",
                responseBody = mood,
                flow = "updateMoodAfterMeditation"
            )
            // This error follows the earlier loading state, with null data and the exception
            // message or a fixed fallback text when the message is null.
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
