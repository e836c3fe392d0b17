/*
 * Fetches recommendations for one tag through HomeViewModel's repository and emits the result into
 * a LiveData scope: first loading, then a success or an error Resource.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.RecommendationResponse

internal class RecommendationListJob(private val viewModel: HomeViewModel, private val tag: String) {
    /**
     * Any Exception from the call becomes an error Resource. It carries the exception message, or
     * a fixed text when that message is null, and details naming the tag, endpoint and method.
     */
    suspend operator fun invoke(scope: LiveDataScope<Resource<RecommendationResponse?>>) {
        scope.emit(Resource.loading())
        try {
            val apiResult = viewModel.repository.apiHelper.apiService.getRecommendation(tag)
            scope.emit(Resource.success(data = apiResult))
        } catch (exception: Exception) {
            scope.emit(
                Resource.error(
                    data = null,
                    message = exception.message ?: "Error Occurred",
                    errorDetails = exception.toApiErrorDetails(
                        requestPayload = tag,
                        endpoint = "today/recommendation",
                        method = "getRecommendationListAPI"
                    )
                )
            )
        }
    }
}
