/*
 * Sends a new secondary email to the API and reports loading, then success with the untyped
 * response or an error, through a LiveData scope.
 */
package app.viewmodel

import app.alerts.toApiErrorDetails
import app.data.InterestRepository
import app.data.model.Resource

internal suspend fun SecondaryEmailUpdate(
    collector: androidx.lifecycle.LiveDataScope<Resource<Any?>>,
    repository: InterestRepository,
    newEmail: String?
) {

    collector.emit(Resource.loading())
    try {
        // A null newEmail throws here, inside the try, so it ends as an error emission rather than
        // escaping the coroutine.
        val response = repository.apiHelper.apiService.updateEmail(newEmail!!)
        collector.emit(Resource.success(response))
    } catch (exception: Exception) {
        val apiErrorDetails = exception.toApiErrorDetails(newEmail,"v1/update/email", "updateSecondaryEmail")
        collector.emit(Resource.error(apiErrorDetails, exception.message ?: "Error Occurred"))
    }

}
