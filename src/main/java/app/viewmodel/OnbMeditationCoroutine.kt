/*
 * Emits loading, then loads the onboarding meditation for the given id and emits it as success.
 * Any exception becomes an ERROR resource with its message, the endpoint and the id as payload.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.SearchRepository
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.NewOnbMeditationResponse

suspend fun LiveDataScope<Resource<Any?>>.getOnbMeditation(
    repository: SearchRepository,
    id: String
) {

    emit(Resource.loading())
    try {
        val response=repository.apiHelper.apiService.getOnboardingMeditation(id)
        // Because the cast sits in the try block, an unexpected response type throws there and is
        // reported through the catch.
        val meditationResponse = response as NewOnbMeditationResponse
        emit(
            Resource.success(
                data = meditationResponse
            )
        )
    } catch (exception: Exception) {

        var message = "Error Occurred"
        val errorDetails = exception.toApiErrorDetails(
            requestPayload = id,
            endpoint = "v1/onboarding/meditation",
            method = "getOnbMeditation"
        )
        // The exception's own message replaces the generic text whenever it is non-null.
        if (exception.message != null) {
            message = exception.message.toString()
        }
        emit(Resource(ResourceStatus.ERROR, null, message,errorDetails))
    }
}
