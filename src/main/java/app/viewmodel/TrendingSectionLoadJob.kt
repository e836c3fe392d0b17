/*
 * Fetches one trending section by id and streams its state to a LiveData scope: a loading state is
 * emitted before the request, then its response or a failure.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.TrendingSectionResponse

internal class TrendingSectionLoadJob(
    private val viewModel: HomeViewModel,
    private val sectionId: String
) {

    suspend fun load(scope: LiveDataScope<Resource<TrendingSectionResponse>>) {
        scope.emit(Resource.loading())
        try {
            val response = viewModel.repository.apiHelper.apiService.getTrending(sectionId)
            scope.emit(Resource.success(response))
        } catch (exception: Exception) {
            // The failure details tag the section id with fixed endpoint and method labels, and
            // they travel with the ERROR resource.
            val error = exception.toApiErrorDetails(
                requestPayload = sectionId,
                endpoint = "v1/trending",
                method = "getTrendingSectionDataOnline"
            )
            scope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred", error))
        }
    }
}
