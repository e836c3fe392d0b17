/*
 * Sends the profile update, which arrives already as a String, and mirrors the call's progress as
 * loading, success or error Resource values.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun LiveDataScope<Resource<Any?>>.updateProfile(
    viewModel: HomeViewModel,
    userProfileUpdateEntity: String
) {
    emit(Resource.loading())
    try {
        // The response is emitted unchanged as Any?, so observers must cast it to read any fields.
        val response = viewModel.repository.apiHelper.apiService.updateProfile(userProfileUpdateEntity)
        emit(Resource.success(response))
    } catch (exception: Exception) {
        emit(
            Resource.error(
                exception.message ?: "Error Occurred",
                exception.toApiErrorDetails(
                    userProfileUpdateEntity,
                    endpoint = "v1/update/profile",
                    method = "updateProfile"
                )
            )
        )
    }
}
