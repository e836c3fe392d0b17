/*
 * Fetches the workout series detail for one series id through ApiRepositoryViewModel's repository.
 * It emits loading, then either success with a WorkoutSeriesListResponse or error, into a LiveData
 * scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.workout.WorkoutSeriesListResponse

internal class WorkoutSeriesJob(
    private val viewModel: ApiRepositoryViewModel,
    private val seriesId: String,
) {
    suspend operator fun invoke(scope: LiveDataScope<Resource<WorkoutSeriesListResponse?>>) {
        scope.emit(Resource.loading())
        try {
            // ViewModelFactory builds this repository as an AccountRepository. On failure, the
            // series id becomes the request payload in the error details, and a null message falls
            // back to a fixed text.
            val apiResult = viewModel.repository.apiHelper.apiService.getWorkoutSeriesDetail(seriesId)
            scope.emit(Resource.success(data = apiResult))
        } catch (exception: Exception) {
            scope.emit(
                Resource.error(
                    data = null,
                    message = exception.message ?: "Error Occurred",
                    errorDetails = exception.toApiErrorDetails(
                        requestPayload = seriesId,
                        endpoint = "v1/get/series/detail",
                        method = "getIdWiseSeriesWorkoutData"
                    )
                )
            )
        }
    }
}
