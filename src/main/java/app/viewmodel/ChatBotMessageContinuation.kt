/*
 * Wraps one persona request as a LiveData stream. It emits loading, then calls postPersonaUser
 * with the request. It finishes with success and the response, or with an error built from the
 * exception message and details naming the method and endpoint.
 */
package app.viewmodel

import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.ZaltaDex.ZaltaDexRequest

suspend fun NetworkViewModel.sendChatBotMessage(
    scope: androidx.lifecycle.LiveDataScope<Resource<Any?>>,
    params: ZaltaDexRequest
) {
    var originalApiName = "sendChatBotMessage";
    var originalApiUrl = app.data.model.ApiHost.url("https://zaltadex.api.example/persona/userPersona");
    scope.emit(Resource.loading());
    try {
        val response = useCase.apiHelper.apiService.postPersonaUser(params);
        scope.emit(Resource.success(response))
    } catch (exception: Exception) {
        // Only params.user_id goes in as the request payload, not the whole request.
        val details = exception.toApiErrorDetails(
            requestPayload = params.user_id,
            method = originalApiName,
            endpoint = originalApiUrl
        );

        scope.emit(
            Resource.error(
                exception.message ?: "Error Occurred",
                details
            )
        )
    }
}
