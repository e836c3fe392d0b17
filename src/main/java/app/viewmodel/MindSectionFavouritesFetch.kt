/*
 * Fetches the mind-section favourites for a user key, emitting loading, then success with the
 * favourites response or an error with API error details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.MyFavoriteResponse

suspend fun HomeViewModel.MindSectionFavouritesFetch(scope: LiveDataScope<Resource<MyFavoriteResponse>>, userKey: String) {
    scope.emit(Resource.loading())
    try {
        // Any exception from this call is caught below and becomes an error emission instead of
        // propagating to the caller.
        repository.apiHelper.apiService.getMindFavorites(userKey).let {
            scope.emit(Resource.success(it))
        }
    } catch (exception: Exception) {
        val apiErr = exception.toApiErrorDetails(
            requestPayload = userKey,
            endpoint = "v1/favourites/v2/get/mind",
            method = "getMindSectionFavourites"
        )
        scope.emit(Resource.error(exception.message ?: "Error Occurred", apiErr))
    }
}
