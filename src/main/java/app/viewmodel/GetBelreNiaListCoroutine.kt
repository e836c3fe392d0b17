/*
 * Fetches the belrenia data for one category id and emits it into a LiveData scope: loading first,
 * then success wrapping the response, or an error Resource carrying details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.IdWiseDataResponse

suspend fun getBelreNiaList(
    scope: LiveDataScope<Resource<IdWiseDataResponse>>,
    viewModel: HomeViewModel,
    category_id: String
) {
    scope.emit(Resource.loading())
    try {
        scope.emit(
            viewModel.repository.apiHelper.apiService.getBelrenia(category_id)
                .let {
                    Resource.success(it)
                }
        )
    } catch (exception: Exception) {
        val details = toApiErrorDetails(exception, category_id, "v1/get/belrenia", "getBelreNiaList")
        // A thrown request yields an error Resource with null data, and a null exception message
        // falls back to a fixed text.
        scope.emit(
            Resource(
                ResourceStatus.ERROR,
                null,
                exception.message ?: "Error Occurred",
                details
            )
        )
    }
}
