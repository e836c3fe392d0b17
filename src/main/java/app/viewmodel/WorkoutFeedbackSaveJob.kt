/*
 * Submits a workout feedback string through the API service and publishes the outcome into a
 * LiveData scope: a loading state, then the response or an error.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CommonResponse

internal class WorkoutFeedbackSaveJob(
    private val viewModel: ApiRepositoryViewModel,
    private val feedbackJson: String
) {

    suspend fun load(scope: LiveDataScope<Resource<CommonResponse>>) {
        scope.emit(Resource.loading())
        try {
            val response = viewModel.repository.apiHelper.apiService.addFeedback(feedbackJson)
            scope.emit(Resource.success(response))
        } catch (exception: Exception) {
            // The whole feedback string is passed as the request payload of the error details,
            // alongside fixed endpoint and method labels.
            val error = exception.toApiErrorDetails(
                requestPayload = feedbackJson,
                endpoint = "v1/add/feedback",
                method = "saveWorkoutFeedback"
            )
            scope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred", error))
        }
    }
}
