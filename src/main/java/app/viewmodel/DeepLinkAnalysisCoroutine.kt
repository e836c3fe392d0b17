/*
 * Fetches server data for a deep link through the home view model's repository API service. It
 * reports progress into a LiveData scope as a loading Resource, then a success or error Resource.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.CommonResponse

internal class DeepLinkAnalysisCoroutine(
    private val viewModel: HomeViewModel,
    private val deepLink: String,
) {
    /**
     * Observers see loading before the request starts. A thrown exception becomes an error
     * Resource with no data rather than escaping to the caller.
     */
    suspend operator fun invoke(scope: LiveDataScope<Resource<CommonResponse>>) {
        scope.emit(Resource.loading())
        try {
            scope.emit(
                Resource.success(
                    viewModel.repository.apiHelper.apiService.fetchDeeplink(deepLink)
                )
            )
        } catch (e: Exception) {
            scope.emit(
                Resource.error(
                    data = null,
                    message = e.message ?: "Error Occurred",
                    errorDetails = e.toApiErrorDetails(
                        requestPayload = deepLink,
                        endpoint = "v1/deeplink/fetch",
                        method = "deepLinkAnalysis"
                    )
                )
            )
        }
    }
}
