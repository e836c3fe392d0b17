/*
 * Requests the referral image for a user and emits the outcome into a LiveData scope: a loading
 * Resource first, then success wrapping the response, or an error Resource.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.ReferralImageResponse

suspend fun getReferralImage(
    scope: LiveDataScope<Resource<ReferralImageResponse>>,
    viewModel: ReferralViewModel,
    user_id: String
) {
    scope.emit(Resource.loading())
    try {
        scope.emit(
            viewModel.repository.apiHelper.apiService.getReferralImage(user_id)
                .let {
                    Resource.success(it)
                }
        )
    } catch (exception: Exception) {
        // On any Exception, details record the user id, the endpoint path and this function's
        // name, while the data stays null.
        val details = toApiErrorDetails(exception, user_id, "v1/referral/image", "getReferralImage")
        scope.emit(
            Resource(
                ResourceStatus.ERROR,
                null,
                exception.message ?: "Error Occurred",
                details
            )
        )
    }
}
