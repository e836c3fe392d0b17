/*
 * Calls decryptOldJournal with a user key and reports into a LiveData scope: loading first, then
 * success with the journal backup response, or error with API error details.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.JournalBackupResponse

suspend fun JournalNewBackupViewModel.JournalBackupFetch(scope: LiveDataScope<Resource<JournalBackupResponse>>, userKey: String) {
    scope.emit(Resource.loading())
    try {
        repository.apiHelper.apiService.decryptOldJournal(userKey).let {
            scope.emit(Resource.success(it))
        }
    } catch (exception: Exception) {
        val apiErr = exception.toApiErrorDetails(
            requestPayload = userKey,
            endpoint = "v1/deeplink/get",
            method = "journal/decrypt"
        )
        // A null exception message is replaced by a fixed text, so the error emission always has a
        // message.
        scope.emit(Resource.error(exception.message ?: "Error Occurred", apiErr))
    }
}
