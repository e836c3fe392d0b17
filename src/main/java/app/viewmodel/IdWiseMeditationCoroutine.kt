/*
 * Streams a deeplink meditation lookup by id into a LiveData builder: loading first, then the API
 * result, or an error with request details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun LiveDataScope<Resource<Any?>>.IdWiseMeditationCoroutine(
    viewModel: HomeViewModel, meditationId: String
) {
    emit(Resource.loading(null))
    try {
        emit(Resource.success(viewModel.repository.apiHelper.apiService.getDeeplinkMeditation(meditationId)))
    } catch (e: Exception) {
        val alertErrorDetails = e.toApiErrorDetails(
            requestPayload = meditationId,
            endpoint = "v1/deeplink/get",
            method = "getIdWiseMeditationData"
        )
        // A null exception message falls back to fixed text, and the data slot stays null on
        // failure.
        emit(Resource.error(e.message ?: "Error Occurred", null, errorDetails = alertErrorDetails))
    }
}
