/*
 * Loads the user's history for a token into a LiveData scope, emitting loading, then the API
 * response, or an error with endpoint details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.data.model.Resource
import level.game.model.UserHistoryResponse

suspend fun HomeViewModel.UserHistoryCoroutine(
    scope: LiveDataScope<Resource<UserHistoryResponse>>,
    token: String
) {
    scope.emit(Resource.loading(null))

    try {
        scope.emit(Resource.success(repository.apiHelper.apiService.getUserHistory(token)))
    } catch (e: Exception) {
        val details = app.alerts.toApiErrorDetails(e, token, "v1/profile/history", "getMyHistory")
        scope.emit(Resource.error(e.message ?: "Error Occurred", null, details))
    }
}
