/*
 * Sends a mood string to the add-mood API for a LiveData builder scope, emitting loading, then
 * success with the raw response or an error.
 */
package app.viewmodel

import app.alerts.toApiErrorDetails
import app.data.model.Resource
import androidx.lifecycle.LiveDataScope

class SaveUserMoodContinuation(
    private val homeViewModel: HomeViewModel,
    private val mood: String
) {
    suspend fun invoke(scope: LiveDataScope<Resource<Any>>) {
        scope.emit(Resource.loading())
        try {
            val response = homeViewModel.repository.apiHelper.apiService.addMood(mood)
            scope.emit(Resource.success(response))
        } catch (e: Exception) {
            // Failures are caught and emitted with the mood, endpoint and method attached, so
            // observers get an error value instead of a thrown exception.
            scope.emit(
                Resource.error(
                    e.message ?: "Error Occurred",
                    errorDetails = e.toApiErrorDetails(
                        requestPayload = mood,
                        endpoint = "v1/add/mood",
                        method = "saveUserMood"
                    )
                )
            )
        }
    }
}
