/*
 * Logs a user in by login id, emitting loading, then the API response, or an error with endpoint
 * details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.data.model.Resource

suspend fun LeaderboardViewModel.UserLoginCoroutine(
    scope: LiveDataScope<Resource<Any?>>,
    loginId: String
) {
    scope.emit(Resource.loading(null))

    try {
        // The response is typed Any?, so observers must check its shape themselves.
        scope.emit(Resource.success(repository.apiHelper.apiService.loginUser(loginId)))
    } catch (e: Exception) {
        val details = app.alerts.toApiErrorDetails(e, loginId, "v1/user/login", "userLogin")
        scope.emit(Resource.error(e.message ?: "Error Occurred", null, details))
    }
}
