/*
 * Stores a deep link through the home view model's API service and emits loading, then success or
 * error. It implements the suspend function type over a LiveData scope, so an instance can be
 * passed wherever such a lambda is expected.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.CommonResponse

internal class DeepLinkAnalysisMonitorCoroutine(
    private val viewModel: HomeViewModel,
    private val deepLink: String,
) : suspend (LiveDataScope<Resource<CommonResponse>>) -> Unit {
    /**
     * A null exception message falls back to a fixed text, and the error details carry the deep
     * link as the request payload.
     */
    override suspend operator fun invoke(scope: LiveDataScope<Resource<CommonResponse>>) {
        scope.emit(Resource.loading())
        try {
            scope.emit(
                Resource.success(
                    viewModel.repository.apiHelper.apiService.storeDeeplink(deepLink)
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
                        method = "deepLinkAnalysisMonitor"
                    )
                )
            )
        }
    }
}
