/*
 * Emits loading, then fetches the activity list for one task id and emits it as success. On
 * failure it emits an ERROR resource that carries the exception message and request details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.InterestRepository
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CoachWiseActivityResponse

suspend fun LiveDataScope<Resource<Any?>>.getCoachWiseTaskList(
    repository: InterestRepository,
    taskId: String
) {
    emit(Resource.loading())
    try {
        val response=repository.apiHelper.apiService.getCoachesById(taskId)
        // The cast is inside the try, so a response of any other type reaches the error branch
        // just like a failed call.
        val coachResponse = response as CoachWiseActivityResponse
        emit(
            Resource.success(
                data = coachResponse
            )
        )
    } catch (exception: Exception) {

        var message = "Error Occurred"
        val errorDetails = exception.toApiErrorDetails(
            requestPayload = taskId,
            endpoint = "v2/get/coaches/id",
            method = "getCoachWiseTaskList"
        )
        // The generic message is kept only when the exception carries no message of its own.
        if (exception.message != null) {
            message = exception.message.toString()
        }
        emit(Resource(ResourceStatus.ERROR, null, message,errorDetails))
    }
}
