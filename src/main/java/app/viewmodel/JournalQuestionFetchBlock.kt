/*
 * Fetches journal questions for a key and reports progress through a LiveData scope. It emits
 * loading, then success with the response, or an error that carries the exception message and
 * request details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.JournalQuestionResponse

internal suspend fun JournalQuestionFetchBlock(
    scope: LiveDataScope<Resource<JournalQuestionResponse>>,
    viewModel: HomeViewModel,
    questionKey: String
) {
    // Emitted before the call so observers can show progress while the request suspends.
    scope.emit(Resource.loading())
    try {
        val response = viewModel.repository.apiHelper.apiService.getJournalQuestions(questionKey)
        scope.emit(Resource.success(response))
    } catch (exception: Exception) {
        // The error is built directly with data null. The key goes in as the payload so the
        // failing request can be identified.
        scope.emit(
            Resource(
                status = ResourceStatus.ERROR,
                data = null,
                message = exception.message ?: "Error Occurred",
                errorData = exception.toApiErrorDetails(
                    requestPayload = questionKey,
                    endpoint = "journal/v1/questions",
                    method = "getJournalQuestion"
                )
            )
        )
    }
}
