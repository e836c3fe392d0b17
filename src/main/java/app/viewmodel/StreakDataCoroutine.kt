/*
 * Loads streak stats for a user id into a LiveData builder, emitting loading, then the stats or an
 * error with request details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun LiveDataScope<Resource<Any?>>.StreakDataCoroutine(
    viewModel: LeaderboardViewModel, userId: String
) {
    // Each run emits a fresh loading state before the request, so observers are reset before the
    // result arrives.
    emit(Resource.loading(null))
    try {
        emit(Resource.success(viewModel.repository.apiHelper.apiService.getStreakStats(userId)))
    } catch (e: Exception) {
        val alertErrorDetails = e.toApiErrorDetails(
            requestPayload = userId,
            endpoint = "v1/profile/streak/stats",
            method = "getStreakDataAPI"
        )
        emit(Resource.error(e.message ?: "Error Occurred", null, errorDetails = alertErrorDetails))
    }
}
