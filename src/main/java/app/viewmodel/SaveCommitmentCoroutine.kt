/*
 * Sends a commitment string through the home view model's repository API service. It publishes the
 * outcome into a LiveData scope as Resource values.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.CommonResponse

internal class SaveCommitmentCoroutine(
    private val viewModel: HomeViewModel,
    private val commitment: String,
) {
    /**
     * Loading is emitted before the call. Any exception becomes an error Resource with null data,
     * the exception message or a fixed fallback, and details that carry the commitment as payload.
     */
    suspend operator fun invoke(scope: LiveDataScope<Resource<CommonResponse>>) {
        scope.emit(Resource.loading())
        try {
            scope.emit(
                Resource.success(
                    viewModel.repository.apiHelper.apiService.addCommitment(commitment)
                )
            )
        } catch (e: Exception) {
            scope.emit(
                Resource.error(
                    data = null,
                    message = e.message ?: "Error Occurred",
                    errorDetails = e.toApiErrorDetails(
                        requestPayload = commitment,
                        endpoint = "v1/add/commitment",
                        method = "saveCommitment"
                    )
                )
            )
        }
    }
}
