/*
 * Runs a search with a query and account origin, emitting loading and then a typed
 * MyFavoriteResponse success or an error.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.MyFavoriteResponse

suspend fun LiveDataScope<Resource<MyFavoriteResponse>>.getGlobalSearchData(
    viewModel: HomeViewModel,
    query: String,
    accountOrigin: String,
) {
    emit(Resource.loading())
    try {
        // The scope is typed to MyFavoriteResponse rather than Any?, so searchAi's result must
        // have that type for the success emit to compile.
        val response = viewModel.repository.apiHelper.apiService.searchAi(query, accountOrigin)
        emit(Resource.success(response))
    } catch (exception: Exception) {
        // Only the query, not accountOrigin, goes into the error details, together with the
        // endpoint and method labels.
        emit(
            Resource.error(
                exception.message ?: "Error Occurred",
                exception.toApiErrorDetails(
                    query,
                    endpoint = "v1/favourites/get",
                    method = "getMyFavoriteList"
                )
            )
        )
    }
}
