/*
 * Calls the experience-check endpoint for a user and emits loading, then success wrapping the
 * response, or an error Resource with details, into a LiveData scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus

suspend fun saveUserMindBodyExperience(
    scope: LiveDataScope<Resource<Any>>,
    viewModel: HomeViewModel,
    user_id: String
) {
    scope.emit(Resource.loading())
    try {
        scope.emit(
            viewModel.repository.apiHelper.apiService.checkExperience(user_id)
                .let {
                    Resource.success(it)
                }
        )
    } catch (exception: Exception) {
        // Error details name the user id, the endpoint path and this function, and the message
        // falls back to fixed text.
        val details = toApiErrorDetails(exception, user_id, "v1/check/experience", "saveUserMindBodyExperience")
        scope.emit(
            Resource(
                ResourceStatus.ERROR,
                null,
                exception.message ?: "Error Occurred",
                details
            )
        )
    }
}
