/*
 * Fetches journal prompts for a request string through the repository's API service and emits
 * loading, then either success or error, into the given LiveDataScope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.JournalResponse

suspend fun HomeViewModel.fetchJournalPromptList(
    scope: LiveDataScope<Resource<JournalResponse>>,
    request: String
) {
    scope.emit(Resource.loading())
    try {
        val response = repository.apiHelper.apiService.getJournal(request)
        scope.emit(Resource.success(response))
    } catch (e: Exception) {
        val errorDetails = e.toApiErrorDetails(
            requestPayload = request,
            endpoint = "journal/v1/get",
            method = "getJournalPromptList"
        )
        // If the exception has no message, a fixed text is used; the details record the payload,
        // endpoint and method label given above.
        scope.emit(Resource.error(e.message ?: "Error Occurred", errorDetails))
    }
}
