/*
 * Emits loading, then reports an activity id as completed and emits the server's response as
 * success. On failure it emits an ERROR resource with the message and request details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.InterestRepository
import app.data.model.Resource
import app.data.model.ResourceStatus

suspend fun LiveDataScope<Resource<Any?>>.taskCompleteAddXpPoints(
    repository: InterestRepository,
    id: String
) {

    emit(Resource.loading())
    try {
        // No cast is applied here, so whatever completeActivity returns is passed through as the
        // data unchanged.
        emit(
            Resource.success(
                data = repository.apiHelper.apiService.completeActivity(id)
            )
        )
    } catch (exception: Exception) {

        var message = "Error Occurred"
        val errorDetails = exception.toApiErrorDetails(
            requestPayload = id,
            endpoint = "v1/activity/completed",
            method = "taskCompleteAddXPPoints"
        )
        // The generic message stays only when the exception has none.
        if (exception.message != null) {
            message = exception.message.toString()
        }
        emit(Resource(ResourceStatus.ERROR, null, message,errorDetails))
    }
}
