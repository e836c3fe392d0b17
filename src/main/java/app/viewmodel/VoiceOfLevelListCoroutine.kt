/*
 * Fetches the voice-of-level list for a key and streams loading, then success with the raw
 * response, to the observer; any exception becomes an error with its details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun LiveDataScope<Resource<Any?>>.voiceOfLevelListCoroutine(
    viewModel: PaymentViewModel,
    key: String
) {
    emit(Resource.loading())
    try {
        val resp = viewModel.repository.apiHelper.apiService.getVoiceOfLevel(key)
        emit(Resource.success(resp))
    } catch (ex: Exception) {
        val api = ex.toApiErrorDetails(requestPayload = key, endpoint = "voice-of-level", method = "getVoiceOfLevelList")
        emit(Resource.error(ex.message ?: "Error Occurred", data = null, errorDetails = api))
    }
}
