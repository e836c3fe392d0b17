/*
 * Wraps the coach-list call for a LiveData builder scope, emitting loading first, then either
 * success with the API response or an error.
 */
package app.viewmodel

import app.alerts.toApiErrorDetails
import app.data.model.Resource
import androidx.lifecycle.LiveDataScope
import level.game.model.CoachListResponse

class GetCoachListContinuation(
    private val homeViewModel: HomeViewModel,
    private val request: String
) {
    suspend fun invoke(scope: LiveDataScope<Resource<CoachListResponse>>) {
        scope.emit(Resource.loading())
        try {
            val response = homeViewModel.repository.apiHelper.apiService.getCoaches(request)
            scope.emit(Resource.success(response))
        } catch (e: Exception) {
            // Any exception becomes an error Resource with a fallback message and details naming
            // the request, endpoint and method, so observers receive a value instead of a crash.
            scope.emit(
                Resource.error(
                    e.message ?: "Error Occurred",
                    errorDetails = e.toApiErrorDetails(
                        requestPayload = request,
                        endpoint = "get/coaches",
                        method = "getCoachList"
                    )
                )
            )
        }
    }
}
