/*
 * Sends an add-favourite request for one id and reports it to a LiveData: loading first, then the
 * API service's response as success, or an error resource if the call throws.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.CommonResponseBool as Root
import app.data.model.ResourceStatus

/** Emits loading, then the result of v1/favourites/add or an error resource. */
suspend fun addRemoveFavouriteCoroutine(
    scope: LiveDataScope<Resource<Root>>,
    viewModel: app.viewmodel.HomeViewModel,
    favouriteId: String
) {
    // This is emitted before the call, so observers see loading even when addFavorite throws at
    // once.
    scope.emit(Resource.ResourceFactory.loading())
    try {
        scope.emit(
            Resource.ResourceFactory.success(
                viewModel.repository.apiHelper.apiService.addFavorite(favouriteId)
            )
        )
    } catch (e: Exception) {
        // Error resources carry null data. The message is the exception's own or "Error Occurred"
        // when it has none, and the details name the favourite id, endpoint and call label.
        scope.emit(
            Resource<Root>(
                ResourceStatus.ERROR,
                null,
                e.message ?: "Error Occurred",
                e.toApiErrorDetails(
                    requestPayload = favouriteId,
                    endpoint = "v1/favourites/add",
                    method = "addRemoveFavourite"
                )
            )
        )
    }
}
