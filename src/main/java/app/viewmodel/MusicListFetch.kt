/*
 * Fetches the music list for a user key into a LiveData scope, emitting loading first, then
 * success with the response or error with API error details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.MusicResponse

suspend fun RepositoryViewModel2.MusicListFetch(scope: LiveDataScope<Resource<MusicResponse>>, userKey: String) {
    scope.emit(Resource.loading())
    try {
        repository.apiHelper.apiService.getMusic(userKey).let {
            scope.emit(Resource.success(it))
        }
    } catch (exception: Exception) {
        val apiErr = exception.toApiErrorDetails(
            requestPayload = userKey,
            endpoint = "v1/get/music",
            method = "getMusicList"
        )
        // Only the user key is recorded as the request payload in the error details.
        scope.emit(Resource.error(exception.message ?: "Error Occurred", apiErr))
    }
}
