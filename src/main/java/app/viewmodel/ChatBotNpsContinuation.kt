/*
 * Sends an NPS entry for an order and category through addPersonaNps, emitting loading before the
 * call and then success or error into the caller's LiveData scope.
 */
package app.viewmodel

import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.ZaltaDex.ZaltaDexNps

suspend fun NetworkViewModel.sendChatBotNPS(
    scope: androidx.lifecycle.LiveDataScope<Resource<Any?>>,
    orderId: String,
    categoryId: Int,
    params: ZaltaDexNps
) {
    var originalApiName = "sendChatBotNPS";
    var originalApiUrl = app.data.model.ApiHost.url("https://zaltadex.api.example/persona/userPersona");
    scope.emit(Resource.loading());
    try {
        val responseModel = useCase.apiHelper.apiService.addPersonaNps(orderId,categoryId,params);
        scope.emit(Resource.success(responseModel))
    } catch (exception: Exception) {
        // Error details carry only params.user_id, so orderId and categoryId do not appear in the
        // failure record.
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
