/*
 * Fetches the meditations of one series by id and publishes each stage to a LiveData scope, so
 * observers see a loading state before either the response or an error.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.MeditationResponse

internal class MeditationSeriesLoadJob(
    private val viewModel: MediaViewModel,
    private val seriesId: String
) {

    suspend fun load(scope: LiveDataScope<Resource<MeditationResponse>>) {
        scope.emit(Resource.loading())
        try {
            val response = viewModel.repository.apiHelper.apiService.getFromSeries(seriesId)
            scope.emit(Resource.success(response))
        } catch (exception: Exception) {
            val error = exception.toApiErrorDetails(
                requestPayload = seriesId,
                endpoint = "v1/get/from/series",
                method = "getIdWiseSeriesMeditationData"
            )
            // Any exception becomes an ERROR resource with no data, and a null exception message
            // falls back to fixed text.
            scope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred", error))
        }
    }
}
