/*
 * Streams a filtered-affirmations request into a LiveData builder: loading first, then the API
 * result, or an error carrying request details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun LiveDataScope<Resource<Any?>>.AffirmationFilteredCoroutine(
    viewModel: AffirmationViewModel, filter: String
) {
    emit(Resource.loading(null))
    try {
        emit(Resource.success(viewModel.repository.apiHelper.apiService.getFilteredAffirmations(filter)))
    } catch (e: Exception) {
        // Catches every Exception, cancellation included, and passes the filter as the payload for
        // the error details.
        val alertErrorDetails = e.toApiErrorDetails(
            requestPayload = filter,
            endpoint = "v1/affirmations/filtered",
            method = "getAffirmationFiltered"
        )
        emit(Resource.error(e.message ?: "Error Occurred", null, errorDetails = alertErrorDetails))
    }
}
