/*
 * Loads the day's data from the API service and emits loading, then success with the
 * TodayResponse, or an error resource to the LiveData scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.TodayResponse

/** Emits loading, then the result of today/get or an error resource. */
suspend fun todaysDataCoroutine(
    scope: LiveDataScope<Resource<TodayResponse>>,
    viewModel: app.viewmodel.HomeViewModel,
    payload: String
) {
    scope.emit(Resource.ResourceFactory.loading())
    // A successful call yields two emissions in order, loading then success. A failing one yields
    // loading then error.
    try {
        scope.emit(
            Resource.ResourceFactory.success(
                viewModel.repository.apiHelper.apiService.getToday(payload)
            )
        )
    } catch (e: Exception) {
        // Data is null in the error case, so observers must check the status before reading it.
        scope.emit(
            Resource<TodayResponse>(
                ResourceStatus.ERROR,
                null,
                e.message ?: "Error Occurred",
                e.toApiErrorDetails(
                    requestPayload = payload,
                    endpoint = "today/get",
                    method = "getTodaysDataOnline"
                )
            )
        )
    }
}
