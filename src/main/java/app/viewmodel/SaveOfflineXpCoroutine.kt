/*
 * Submits offline XP data for a user and emits loading, then success wrapping the server's
 * CommonResponse, into a LiveData scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.data.model.Resource
import level.game.model.CommonResponse

suspend fun saveOfflineXp(
    scope: LiveDataScope<Resource<CommonResponse>>,
    viewModel: HomeViewModel,
    user_id: String,
    save_offline_xp: String
) {
    scope.emit(Resource.loading())
    try {
        scope.emit(
            viewModel.repository.apiHelper.apiService.submitOfflineActivity(
                user_id,
                save_offline_xp
            )
                .let {
                    Resource.success(it)
                }
        )
    } catch (exception: Exception) {
        // Unlike the other requests, this error Resource carries only the message, with no details
        // object.
        scope.emit(Resource.error(null, exception.message ?: "Error Occurred!"))
    }
}
