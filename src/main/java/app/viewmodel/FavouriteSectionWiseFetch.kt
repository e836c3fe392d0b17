/*
 * Publishes loading, then the favourites fetched for an id as success, or a failure Resource when
 * the call throws.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun LiveDataScope<Resource<Any?>>.getFavouriteSectionWise(
    viewModel: HomeViewModel,
    id: String
) {
    emit(Resource.loading())
    try {
        val response = viewModel.repository.apiHelper.apiService.getAllFavorites(id)
        emit(Resource.success(response))
    } catch (exception: Exception) {
        // A null exception message falls back to "Error Occurred"; the id, endpoint label and
        // function name go to toApiErrorDetails to build the error details.
        emit(
            Resource.error(
                exception.message ?: "Error Occurred",
                exception.toApiErrorDetails(
                    id,
                    endpoint = "v1/favourites/get/all",
                    method = "getFavouriteSectionWise"
                )
            )
        )
    }
}
