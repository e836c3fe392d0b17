/*
 * Emits a loading state, then the affirmation categories fetched with the given access token as a
 * success, or an error Resource built from any thrown exception, into the LiveData running this
 * block.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource

suspend fun LiveDataScope<Resource<Any?>>.getAffirmationCategory(
    viewModel: AffirmationViewModel,
    accessToken: String
) {
    emit(Resource.loading())
    try {
        // The call suspends until the response arrives; if it throws, the success emit is skipped
        // and only the error follows loading.
        val response = viewModel.repository.apiHelper.apiService.getAffirmationCategories(accessToken)
        emit(Resource.success(response))
    } catch (exception: Exception) {
        emit(
            Resource.error(
                exception.message ?: "Error Occurred",
                exception.toApiErrorDetails(
                    accessToken,
                    endpoint = "v1/affirmations/category",
                    method = "getAffirmationCategory"
                )
            )
        )
    }
}
