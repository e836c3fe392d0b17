/*
 * Asks the API whether mood points apply for the given mood, emitting loading first and then
 * either the raw response or an error whose details record the mood as payload.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun LiveDataScope<Resource<Any?>>.checkMoodPointsCoroutine(
    viewModel: HomeViewModel,
    mood: String
) {
    emit(Resource.loading())
    try {
        val resp = viewModel.repository.apiHelper.apiService.checkMood(mood)
        emit(Resource.success(resp))
    } catch (ex: Exception) {
        val api = ex.toApiErrorDetails(requestPayload = mood, endpoint = "v1/check/mood", method = "checkMoodPointsAlreadyGetOrNot")
        emit(Resource.error(ex.message ?: "Error Occurred", data = null, errorDetails = api))
    }
}
