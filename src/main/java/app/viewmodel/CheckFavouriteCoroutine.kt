/*
 * Checks favourite status for one string through the API service, reporting loading, then success
 * with the raw response or error, to the observing LiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun LiveDataScope<Resource<Any?>>.checkFavouriteCoroutine(
    viewModel: HomeViewModel,
    toCheck: String
) {
    emit(Resource.loading())
    try {
        val resp = viewModel.repository.apiHelper.apiService.checkFavorite(toCheck)
        emit(Resource.success(resp))
    } catch (ex: Exception) {
        val api = ex.toApiErrorDetails(requestPayload = toCheck, endpoint = "v1/favourites/check/favourite", method = "checkFavourite")
        // A missing exception message falls back to fixed text.
        emit(Resource.error(ex.message ?: "Error Occurred", data = null, errorDetails = api))
    }
}
