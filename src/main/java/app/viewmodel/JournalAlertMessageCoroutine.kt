/*
 * Fetches journal alert messages inside a LiveData builder, emitting loading first, then either
 * the response as success or an error resource with the exception message and built error details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.AlertMessageResponse

/**
 * Fetches the alert message list for [journalKey] from the journal message endpoint.
 */
suspend fun LiveDataScope<Resource<AlertMessageResponse>>.journalAlertMessageCoroutine(
    viewModel: AlertMessageViewModel,
    journalKey: String,
) {
    emit(Resource.loading())
    try {
        val data = viewModel.repository.apiHelper.apiService.getJournalMessage(journalKey)
        emit(Resource.success(data))
    } catch (e: Exception) {
        val details = e.toApiErrorDetails(journalKey, "journal/get/message", "getJournalAlertMessageList")
        // A null exception message falls back to the fixed text "Error Occurred".
        emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred", details))
    }
}
