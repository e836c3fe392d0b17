/*
 * Runs the account-deletion request for a user and emits its progress into a LiveData scope: a
 * loading Resource first, then success wrapping the response, or an error Resource.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus

suspend fun deleteAccount(
    scope: LiveDataScope<Resource<Any>>,
    viewModel: HomeViewModel,
    user_id: String
) {
    scope.emit(Resource.loading())
    try {
        scope.emit(
            viewModel.repository.apiHelper.apiService.deleteUser(user_id)
                .let {
                    Resource.success(it)
                }
        )
    } catch (exception: Exception) {
        // Error details are built from the exception, the user id, the endpoint path and this
        // function's name.
        val details = toApiErrorDetails(exception, user_id, "v1/reasons/account-delete", "deleteAccount")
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
