/*
 * Sends the auto-login flag string to the server and emits loading, then success or error, into
 * the calling LiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun LiveDataScope<Resource<Any?>>.updateAutoLoggedIn(
    viewModel: HomeViewModel,
    isLoggedIn: String,
) {
    emit(Resource.loading())
    try {
        val response = viewModel.repository.apiHelper.apiService.updateLoggedIn(isLoggedIn)
        emit(Resource.success(response))
    } catch (exception: Exception) {
        // Any Exception ends as a single error emit, and the flag value passed in is recorded in
        // its details.
        emit(
            Resource.error(
                exception.message ?: "Error Occurred",
                exception.toApiErrorDetails(
                    isLoggedIn,
                    endpoint = "v1/update/loggedin",
                    method = "updateAutoLoggedIn"
                )
            )
        )
    }
}
