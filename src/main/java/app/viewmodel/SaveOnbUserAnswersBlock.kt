/*
 * Submits onboarding answers, passed as one string, and reports loading, then success or error,
 * through a LiveData scope typed Resource<Any>.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus

internal suspend fun SaveOnbUserAnswersBlock(
    scope: LiveDataScope<Resource<Any>>,
    viewModel: LeaderboardViewModel,
    answers: String
) {
    scope.emit(Resource.loading())
    try {
        // The response is emitted unchanged. The Any type lets any service result pass through.
        val response = viewModel.repository.apiHelper.apiService.addOnboardingDataV2(answers)
        scope.emit(Resource.success(response))
    } catch (exception: Exception) {
        // The whole answers string is stored as the request payload, with data null and a fallback
        // message.
        scope.emit(
            Resource(
                status = ResourceStatus.ERROR,
                data = null,
                message = exception.message ?: "Error Occurred",
                errorData = exception.toApiErrorDetails(
                    requestPayload = answers,
                    endpoint = "v2/add/onboarding/data",
                    method = "saveOnbUserData"
                )
            )
        )
    }
}
