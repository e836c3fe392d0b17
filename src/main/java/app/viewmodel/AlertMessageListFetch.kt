/*
 * Emits a loading state, then the alert message list for timeRange as success or an error built
 * from the caught exception, into a LiveData scope so observers see each stage in order.
 */
package app.viewmodel

import app.alerts.toApiErrorDetails
import app.data.BookmarkRepository
import app.data.model.Resource
import level.game.model.AlertMessageResponse

internal suspend fun AlertMessageListFetch(
    collector: androidx.lifecycle.LiveDataScope<Resource<AlertMessageResponse>>,
    repository: BookmarkRepository,
    timeRange: String
) {

    collector.emit(Resource.loading())
    try {
        val response = repository.apiHelper.apiService.getTodayMessage(timeRange)

        collector.emit(Resource.success(response))

    } catch (exception: Exception) {
        val apiErrorDetails = exception.toApiErrorDetails(timeRange,"today/get/message", "getAlertMessageList")
        // When the exception carries no message, the fixed fallback text is used instead.
        collector.emit(Resource.error(apiErrorDetails, exception.message ?: "Error Occurred"))
    }
}
