/*
 * Fetches favorites for a token into a LiveData scope: loading first, then the API result, or an
 * error with endpoint details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.data.model.Resource
import level.game.model.MyFavoriteResponse

suspend fun HomeViewModel.FavoriteListCoroutine(
    scope: LiveDataScope<Resource<MyFavoriteResponse>>,
    token: String
) {
    scope.emit(Resource.loading(null))

    try {
        scope.emit(Resource.success(repository.apiHelper.apiService.getFavorites(token)))
    } catch (e: Exception) {
        val details = app.alerts.toApiErrorDetails(e, token, "v1/favourites/get", "getMyFavoriteList")
        // Falls back to a fixed text when the exception has no message.
        scope.emit(Resource.error(e.message ?: "Error Occurred", null, details))
    }
}
