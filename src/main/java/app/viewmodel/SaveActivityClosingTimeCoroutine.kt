/*
 * Sends a closing-time body to the store endpoint; observers see loading, then the raw response,
 * or an error holding the exception message and details that echo the body sent.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun LiveDataScope<Resource<Any?>>.saveActivityClosingTimeCoroutine(
    viewModel: HomeViewModel,
    body: String
) {
    emit(Resource.loading())
    try {
        val resp = viewModel.repository.apiHelper.apiService.storeTime(body)
        emit(Resource.success(resp))
    } catch (ex: Exception) {
        val api = ex.toApiErrorDetails(requestPayload = body, endpoint = "v1/store/time", method = "saveActivityClosingTime")
        emit(Resource.error(ex.message ?: "Error Occurred", data = null, errorDetails = api))
    }
}
