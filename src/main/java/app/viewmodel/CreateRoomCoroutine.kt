/*
 * Asks the API service to create a waiting room from a payload string. Progress goes to a LiveData
 * as loading, then success with the room details, or an error resource.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.WaitingRoomDetailsResponse

/** Emits loading, then the result of v1/create/room or an error resource. */
suspend fun createRoomCoroutine(
    scope: LiveDataScope<Resource<WaitingRoomDetailsResponse>>,
    viewModel: app.viewmodel.MediaViewModel,
    payload: String
) {
    // The loading value replaces whatever the LiveData held before, so earlier room details are
    // not shown while the request runs.
    scope.emit(Resource.ResourceFactory.loading())
    try {
        scope.emit(
            Resource.ResourceFactory.success(
                viewModel.repository.apiHelper.apiService.createWaitingRoom(payload)
            )
        )
    } catch (e: Exception) {
        // When the exception has no message, observers get the text "Error Occurred" rather than
        // null, and the data slot stays null.
        scope.emit(
            Resource<WaitingRoomDetailsResponse>(
                ResourceStatus.ERROR,
                null,
                e.message ?: "Error Occurred",
                e.toApiErrorDetails(
                    requestPayload = payload,
                    endpoint = "v1/create/room",
                    method = "createRoomForGroupMeditation"
                )
            )
        )
    }
}
