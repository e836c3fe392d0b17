/*
 * Requests workout details for a payload string and reports them to a LiveData as loading, then
 * success, or an error resource. It works with any ApiRepositoryViewModel by reaching its
 * repository's API service.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.workout.WorkoutResponse

/** Emits loading, then the result of v1/get/workout/detail or an error resource. */
suspend fun workoutDetailsCoroutine(
    scope: LiveDataScope<Resource<WorkoutResponse>>,
    viewModel: app.viewmodel.ApiRepositoryViewModel,
    payload: String
) {
    // Loading replaces any earlier value of the LiveData before the request runs.
    scope.emit(Resource.ResourceFactory.loading())
    try {
        scope.emit(
            Resource.ResourceFactory.success(
                viewModel.repository.apiHelper.apiService.getWorkoutDetail(payload)
            )
        )
    } catch (e: Exception) {
        // The exception is turned into error details with toApiErrorDetails, tagged with the
        // payload, the v1/get/workout/detail path and the getWorkoutWiseDetails label. A null
        // message falls back to "Error Occurred".
        scope.emit(
            Resource<WorkoutResponse>(
                ResourceStatus.ERROR,
                null,
                e.message ?: "Error Occurred",
                e.toApiErrorDetails(
                    requestPayload = payload,
                    endpoint = "v1/get/workout/detail",
                    method = "getWorkoutWiseDetails"
                )
            )
        )
    }
}
