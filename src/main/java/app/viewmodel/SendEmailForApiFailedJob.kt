/*
 * Sends an email request, labelled by requestTag, through MaintenanceViewModel's repository. It
 * emits loading, then either success with the CommonResponse or error, into a LiveData scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.CommonResponse
import level.game.model.SendEmailAPIRequest

internal class SendEmailForApiFailedJob(
    private val viewModel: MaintenanceViewModel,
    private val requestTag: String,
    private val request: SendEmailAPIRequest,
) {
    suspend operator fun invoke(scope: LiveDataScope<Resource<CommonResponse?>>) {
        scope.emit(Resource.loading())
        try {
            // Only requestTag is recorded as the payload in the error details, not the request
            // body. A null exception message falls back to a fixed text.
            val apiResult = viewModel.repository.apiHelper.apiService.sendEmail(requestTag, request)
            scope.emit(Resource.success(data = apiResult))
        } catch (exception: Exception) {
            scope.emit(
                Resource.error(
                    data = null,
                    message = exception.message ?: "Error Occurred",
                    errorDetails = exception.toApiErrorDetails(
                        requestPayload = requestTag,
                        endpoint = "v1/send-mail",
                        method = "sendEmailForApiFailed"
                    )
                )
            )
        }
    }
}
