/*
 * Reports an engagement time value through the home view model's API service. It implements the
 * suspend function type over a LiveData scope, so an instance can serve directly as a liveData
 * block.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.CommonResponse

internal class SaveEngagementTimeCoroutine(
    private val viewModel: HomeViewModel,
    private val engagementTime: String,
) : suspend (LiveDataScope<Resource<CommonResponse>>) -> Unit {
    /**
     * Emits loading first, then the response on success. On any exception it emits an error
     * Resource whose details record the engagement time as payload.
     */
    override suspend operator fun invoke(scope: LiveDataScope<Resource<CommonResponse>>) {
        scope.emit(Resource.loading())
        try {
            scope.emit(
                Resource.success(
                    viewModel.repository.apiHelper.apiService.updateEngagementTime(engagementTime)
                )
            )
        } catch (e: Exception) {
            scope.emit(
                Resource.error(
                    data = null,
                    message = e.message ?: "Error Occurred",
                    errorDetails = e.toApiErrorDetails(
                        requestPayload = engagementTime,
                        endpoint = "v1/profile/engagement/time",
                        method = "saveEngagementTime"
                    )
                )
            )
        }
    }
}
