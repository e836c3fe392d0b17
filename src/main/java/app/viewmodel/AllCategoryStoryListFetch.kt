/*
 * Fetches sleep stories for a user key into a LiveData scope, emitting loading first, then either
 * success with the response or error with API error details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.StoryResponse

suspend fun RepositoryViewModel2.AllCategoryStoryListFetch(scope: LiveDataScope<Resource<StoryResponse>>, userKey: String) {
    scope.emit(Resource.loading())
    try {
        repository.apiHelper.apiService.getSleepStories(userKey).let {
            scope.emit(Resource.success(it))
        }
    } catch (exception: Exception) {
        // The endpoint and method strings only feed these error details; the request itself is
        // made by getSleepStories above.
        val apiErr = exception.toApiErrorDetails(
            requestPayload = userKey,
            endpoint = "v2/get/sleep",
            method = "getAllCategoryNStoryListAPI"
        )
        scope.emit(Resource.error(exception.message ?: "Error Occurred", apiErr))
    }
}
